/*
 * Lets the user enter a search term, choose weekly or no notification, and then either show
 * results at once or save the search, as a new search or as an edit of one passed in arguments.
 * syncDraft copies text and ids from the views into the SearchDraft before each use, and every
 * action builds its SavedSearchEntry from that draft. Saves are queued as background jobs, and
 * their outcome returns as EventBus events, which this fragment receives only between onStart and
 * onStop.
 */
package app.auction.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import app.jobs.savedsearch.SaveExistingSearchJob;
import app.jobs.savedsearch.SaveSearchJob;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.SaveSearchErrorEvent;
import com.fentazo.auctions.event.SaveSearchSuccessEvent;
import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.SimpleTextWatcher;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class AddSavedSearchFragment extends BaseFragment
        implements View.OnClickListener, SimpleTextWatcher.Listener, AdapterView
        .OnItemSelectedListener {

    public EditText searchTermField;
    public Button saveButton;
    public Button showResultsButton;
    public EditText searchNameField;
    public Spinner notifySpinner;
    /**
     * ISO-8601 duration for notifications: "P7D" (seven days) for weekly, null for never; it stays
     * null until the spinner reports a selection.
     */
    public String period;
    /**
     * Read from the "is_edit_mode" argument; chooses SaveExistingSearchJob over SaveSearchJob when
     * saving.
     */
    public boolean isEditMode = false;
    /**
     * Id of the search being edited, copied into the draft so an edit keeps its id; null for a new
     * search.
     */
    public String searchId;

    public final SearchDraft draft = new SearchDraft();

    /**
     * Snapshot of the form that save and show-results work from, refreshed by syncDraft rather
     * than read from the views directly.
     */
    public static class SearchDraft {
        public String id;
        public String term;

        public SearchDraft() {
        }

        /**
         * A term counts as present when it is non-null and non-empty, so whitespace alone still
         * passes; both buttons are gated on this.
         */
        public boolean hasName() {
            return term != null && !term.isEmpty();
        }

        /**
         * The entry gets a null first constructor argument plus the term, and the id is set
         * afterwards, which is null when not editing.
         */
        public SavedSearchEntry buildEntry() {
            SavedSearchEntry entry = new SavedSearchEntry(null, term);
            entry.setId(id);
            return entry;
        }
    }

    public AddSavedSearchFragment() {
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        // A host that does not implement AddSearchCallbacks is tolerated; mCallbacks then stays
        // null and every callback call is skipped.
        if (activity instanceof AddSearchCallbacks) {
            mCallbacks = (AddSearchCallbacks) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        hideKeyboard();

        // Refreshes the draft first so the action uses the text as it is at the moment of the tap.
        syncDraft();

        switch (v.getId()) {
            case R.id.btnShowResults:
                if (draft.hasName() && mCallbacks != null) {
                    SavedSearchEntry entry = draft.buildEntry();
                    mCallbacks.onShowResults(entry);
                }
                break;

            case R.id.btnSaveSearch:
                if (draft.hasName()) {
                    // Stays disabled until a success or error event arrives, so repeated taps
                    // cannot queue a second save.
                    saveButton.setEnabled(false);

                    // Both branches build the same entry and differ only in the job: edit mode
                    // updates the search by its id, otherwise a new one is created.
                    if (isEditMode) {
                        SavedSearchEntry entry = draft.buildEntry();
                        // The saved name is the current time in milliseconds as a decimal string,
                        // not user text; the name field is hidden in onCreateView.
                        entry.setName(String.valueOf(new Date().getTime()));
                        entry.setPeriod(period);

                        BaseApplication.getAppInstance().getSearchController()
                                .jobManager.addJobInBackground(new SaveExistingSearchJob(entry));
                    } else {
                        SavedSearchEntry entry = draft.buildEntry();
                        entry.setName(String.valueOf(new Date().getTime()));
                        entry.setPeriod(period);

                        BaseApplication.getAppInstance().getSearchController()
                                .jobManager.addJobInBackground(new SaveSearchJob(entry));
                    }
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_saved_search, container, false);

        searchTermField = (EditText) root.findViewById(R.id.txtSearchTerm);
        searchTermField.addTextChangedListener(new SimpleTextWatcher(this));

        saveButton = (Button) root.findViewById(R.id.btnSaveSearch);
        saveButton.setOnClickListener(this);

        showResultsButton = (Button) root.findViewById(R.id.btnShowResults);
        showResultsButton.setOnClickListener(this);

        notifySpinner = (Spinner) root.findViewById(R.id.spinner_notify_me);

        searchNameField = (EditText) root.findViewById(R.id.txtSearchName);
        searchNameField.setVisibility(View.GONE);

        notifySpinner.setOnItemSelectedListener(this);

        // Order matters: index 0 is weekly and index 1 is never, which onItemSelected and the
        // edit-mode selection below rely on.
        String notify_options[] = {
                getContext().getString(R.string.weekly),
                getContext().getString(R.string.never),

        };
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, notify_options);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        notifySpinner.setAdapter(dataAdapter);

        //---Check edit search---
        if (getArguments() != null) {
            isEditMode = getArguments().getBoolean("is_edit_mode");

            SavedSearchEntry savedSearchEntry = getArguments().getParcelable("edit_search");
            if (savedSearchEntry != null) {

                searchId = savedSearchEntry.getId();

                searchTermField.setText(savedSearchEntry.getSearchTerm());
                // Any stored period selects weekly and no period selects never; for example an
                // entry with "P7D" shows position 0.
                if (savedSearchEntry.getPeriod() != null) {
                    notifySpinner.setSelection(0);
                } else {
                    notifySpinner.setSelection(1);
                }
            }
        }
        //---Check edit search---

        syncDraft();

        showResultsButton.setEnabled(draft.hasName());
        saveButton.setEnabled(draft.hasName());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering only while started means save events posted while stopped are not delivered
        // to this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onWatchedTextChanged() {
        syncDraft();
        showResultsButton.setEnabled(draft.hasName());
        saveButton.setEnabled(draft.hasName());
    }

    @Override
    public String getAnalyticsScreenName() {
        return "AddSavedSearchFragment";
    }

    /**
     * EventBus calls this on the main thread by its method name; after success the save button is
     * left disabled and the host is told.
     */
    public void onEventMainThread(SaveSearchSuccessEvent event) {
        if (mCallbacks != null) {
            mCallbacks.onSearchSaved();
        }
    }

    /**
     * Re-enables saving after a failure, but only if the draft still holds a term.
     */
    public void onEventMainThread(SaveSearchErrorEvent event) {
        saveButton.setEnabled(draft.hasName());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Any position other than 1 counts as weekly, so position 0 gives "P7D" and position 1
        // gives null.
        if (position != 1) { // Weekly position
            period = "P7D";
        } else { // Never position
            period = null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With no selection the period falls back to weekly.
        period = "P7D";
    }

    public interface AddSearchCallbacks {

        void onShowResults(SavedSearchEntry entry);

        void onSearchSaved();
    }

    // Set when the host activity implements AddSearchCallbacks
    @SuppressWarnings("NullableProblems")
    public AddSearchCallbacks mCallbacks;

    /**
     * Must run after onCreateView has bound searchTermField; copies the current text and searchId
     * into the shared draft.
     */
    public final void syncDraft() {
        draft.term = searchTermField.getText().toString();
        draft.id = searchId;
    }
}
