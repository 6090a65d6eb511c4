package app.auction.core.controller;

import com.path.android.jobqueue.JobManager;

/**
 * Holds one JobManager reference, stored as given by the constructor.
 */
public class CategoriesController {
    public JobManager jobManager;

    public CategoriesController(JobManager jobManager){
        this.jobManager=jobManager;
    }
}
