/*
 * Backs a list of documents, one row per entry, showing each name and description with the row
 * view holder pattern. The list passed in is held by reference and read directly for count and
 * items, so it must be non-null.
 */
package com.fentazo.auctions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.DocumentEntry;
import com.fentazo.auctions.util.DefaultBuildRules;

import java.util.List;

public class DocumentListAdapter extends BaseAdapter {

	public List<DocumentEntry> documents;
	public Context context;
	public boolean expandDescription;
	
	public DocumentListAdapter(Context context, List<DocumentEntry> documents, boolean expandDescription) {
		this.documents = documents;
		this.context = context;
        this.expandDescription = expandDescription;
	}
	
	@Override
	public int getCount() {
		return documents.size();
	}

	@Override
	public Object getItem(int position) {
		return documents.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as item ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		DocumentRowHolder viewHolder = new DocumentRowHolder();
		// The layout is chosen by the build rule only when a new row is inflated; recycled rows
		// keep the layout they were created with.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(DefaultBuildRules.getInstance().isRealEstateHybrid() ? R.layout.row_document_hybrid_item : R.layout.row_document_item, parent, false);
			viewHolder.nameView = (TextView) view.findViewById(R.id.lblTitle);			
			viewHolder.descriptionView = (TextView) view.findViewById(R.id.lblDescription);
			view.setTag(viewHolder);
		} else {
			viewHolder = (DocumentRowHolder) view.getTag();			
		}

        DocumentEntry documentEntry = (DocumentEntry) getItem(position);
		viewHolder.nameView.setText(documentEntry.getName());
		viewHolder.descriptionView.setText(documentEntry.getDescription());
        // The one-line limit is applied but never cleared, so when expandDescription is true the
        // descriptions keep the layout's own line setting.
        if (!this.expandDescription) {
            viewHolder.descriptionView.setMaxLines(1);
        }

		return view;
	}

	public static class DocumentRowHolder {
		public TextView nameView;
		public TextView descriptionView;
	}
}
