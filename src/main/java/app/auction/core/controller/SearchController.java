package app.auction.core.controller;

import com.path.android.jobqueue.JobManager;

/**
 * Holds one JobManager reference, stored as given by the constructor.
 */
public class SearchController {
    public JobManager jobManager;

    public SearchController(JobManager jobManager){
        this.jobManager=jobManager;
    }
}
