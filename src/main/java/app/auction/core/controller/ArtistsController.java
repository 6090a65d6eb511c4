package app.auction.core.controller;

import com.path.android.jobqueue.JobManager;

/**
 * Holds one JobManager reference, stored as given by the constructor.
 */
public class ArtistsController {
    public JobManager jobManager;

    public ArtistsController(JobManager jobManager){
        this.jobManager=jobManager;
    }
}
