package app.auction.fcm;

import com.path.android.jobqueue.JobManager;

/**
 * Holds one JobManager reference, stored as given by the constructor.
 */
public class JobManagerHolderC {
    public JobManager jobManager;

    public JobManagerHolderC(JobManager jobManager){
        this.jobManager=jobManager;
    }
}
