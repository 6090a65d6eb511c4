package app.auction.fcm;

import com.path.android.jobqueue.JobManager;

/**
 * Holds one JobManager reference, stored as given by the constructor.
 */
public class JobManagerHolderF {
    public JobManager jobManager;

    public JobManagerHolderF(JobManager jobManager){
        this.jobManager=jobManager;
    }
}
