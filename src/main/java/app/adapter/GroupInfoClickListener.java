/*
 * Click handler for a group header's details control; getHeaderView attaches one for each named
 * group, and a click passes that group to the UserBidsAdapter's GroupSelectListener.
 */
package app.adapter;

import android.view.View;

import com.fentazo.auctions.svc.node.GroupEntry;

/**
 * Passes the clicked group to the adapter's listener.
 */
public class GroupInfoClickListener implements View.OnClickListener {

    public final GroupEntry group;
    public final UserBidsAdapter adapter;
    public GroupInfoClickListener(UserBidsAdapter adapter, final GroupEntry group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onGroupSelected(group);
    }
}
