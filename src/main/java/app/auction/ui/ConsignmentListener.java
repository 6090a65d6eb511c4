/*
 * Callbacks that a consignment flow host implements so its steps can report page changes, record
 * updates, a chosen category path and a request to continue.
 */
package app.auction.ui;

import com.fentazo.auctions.svc.node.ConsignmentRecord;

public interface ConsignmentListener {

    void onStepChanged(int pageNumber);

    void onRecordUpdated(ConsignmentRecord wrapper);

    void onCategorySelected(int topCategoryId, int subCategoryId, int subSubCategoryId, int parcelableId, int genericCategoryId);

    void onContinue();
}
