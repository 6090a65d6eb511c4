/*
 * A titled panel that shows a list of documents, in one of two modes read from styled attributes:
 * expanded rows, or a collapsed preview of at most three rows. Construction reads the title and
 * mode, inflates one of two layouts chosen by build rules, and wires the "view all" button. A
 * later call to setDocumentList builds the adapter, then either fixes the list height to its rows
 * or hides the title bar. Row taps and button taps go to the two optional listeners, which may be
 * set before or after the list.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.auction.ui.ThemeAttributes;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.DocumentListAdapter;
import com.fentazo.auctions.svc.node.DocumentEntry;
import com.fentazo.auctions.util.DefaultBuildRules;

import java.util.List;

public class DocumentView extends LinearLayout {
    
    private TextView mTitleTextView;
    private Button mViewButton;
    private ListView mDocumentListView;
    private DocumentListAdapter mDocumentListAdapter;
    
    /**
     * True means every document is listed and the title bar is hidden; false caps the list at
     * three rows and sizes the list to fit them.
     */
    private boolean mHasExpandedRows = true;
    private String mTitle;
    private RelativeLayout mTitleLayout;
    private OnViewAllClickListener mOnViewAllClickListener;
    private DocumentView.OnDocumentSelectedListener mOnDocumentSelectedListener;
    private boolean isRealEstateHybrid = DefaultBuildRules.getInstance()
            .isRealEstateHybrid();
    
    private boolean
        isFeatureDocumentRepository = DefaultBuildRules.getInstance().isFeatureDocumentRepository() ;
    
    /**
     * Gets the DocumentEntry behind a tapped row; taps are dropped while no listener is set.
     */
    public interface OnDocumentSelectedListener {
        void onDocumentSelected(DocumentEntry document);
    }
    
    public interface OnViewAllClickListener {
        void onViewAllClick(View v);
    }

    public DocumentView(Context context) {
        this (context, null);
    }

    public DocumentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Index 1 of the attribute set holds the expanded-rows flag (default true) and index 0 the
        // title; the TypedArray must be recycled once both are read.
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttributes.ATTRS_SECOND);
        mHasExpandedRows = a.getBoolean(1, true);
        mTitle = a.getString(0);
        a.recycle();
        
        if (isRealEstateHybrid || isFeatureDocumentRepository) {
            inflate(context, R.layout.view_document_hybrid, this);
        } else {
            inflate(context, R.layout.view_document, this);
        }

        // The title and button are looked up only outside the real-estate hybrid build, so in that
        // build both stay null and setDocumentList skips hiding the title.
        if (!isRealEstateHybrid) {
            mTitleTextView = (TextView) findViewById(R.id.lblTitle);
            mTitleLayout = (RelativeLayout)findViewById(R.id.layoutTitle);
            
            mViewButton = (Button) findViewById(R.id.btnView);
            // The click handler and title text are set only when both views exist in the inflated
            // layout.
            if (mViewButton != null && mTitleTextView != null) {
                mViewButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnViewAllClickListener != null) {
                            mOnViewAllClickListener.onViewAllClick(v);
                        }
                    }
                });
                mTitleTextView.setText(mTitle);
            }
        }
            
        mDocumentListView = (ListView) findViewById(R.id.documentList);
    }
    
    /**
     * Sums the measured height of every adapter row and sets it as the list's fixed height, so the
     * list shows all rows without scrolling; e.g. three rows of 48 px give a height of 144. It
     * does nothing when no adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        int desiredWidth = MeasureSpec.makeMeasureSpec(listView.getWidth(),
                MeasureSpec.UNSPECIFIED);

        int totalHeight = 0;
        View view = null;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The last row is passed back as the recycled view, so only one row view is measured
            // at a time.
            view = listAdapter.getView(i, view, listView);

            view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    /**
     * A null list is ignored and leaves any earlier adapter in place; each other call replaces the
     * adapter and the row-click handler.
     */
    public void setDocumentList(List<DocumentEntry> documentList) {
        if (documentList == null) {
            return;
        }

        List<DocumentEntry> documentViewList = documentList;

        // In collapsed mode only the first three entries are shown: five documents give three rows
        // and two give two; subList is a view backed by the caller's list.
        if (!mHasExpandedRows) {
            if (documentList.size() > 3) {
                documentViewList = documentList.subList(0, 3);
            }
        }

        mDocumentListAdapter = new DocumentListAdapter(getContext(),
                documentViewList, mHasExpandedRows);
        mDocumentListView.setAdapter(mDocumentListAdapter);
        mDocumentListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        if (mOnDocumentSelectedListener != null) {
                            // The entry is read from the adapter that is current at tap time,
                            // which holds the possibly shortened list.
                            DocumentEntry document = (DocumentEntry) mDocumentListAdapter
                                    .getItem(position);
                            mOnDocumentSelectedListener
                                    .onDocumentSelected(document);
                        }

                    }
                });

        // Collapsed lists get their height fixed to the rows after the adapter is set, since the
        // measurement needs it; expanded lists instead hide the title bar when one exists.
        if (!mHasExpandedRows) {
            DocumentView.setListViewHeightBasedOnChildren(mDocumentListView);
            mDocumentListView.setClickable(false);
        } else {
            if (mTitleLayout != null)
            {
                mTitleLayout.setVisibility(View.GONE);
            }
        }
    }
    
    public void setOnDocumentSelectedListener(OnDocumentSelectedListener onDocumentSelectedListener) {
        mOnDocumentSelectedListener = onDocumentSelectedListener;
    }
        
    public void setOnViewAllClickListener(OnViewAllClickListener onViewAllClickListener) {
        mOnViewAllClickListener = onViewAllClickListener;
    }
}
