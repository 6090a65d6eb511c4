package app.auction.fcm;

import com.path.android.jobqueue.JobManager;

/**
 * Holds one JobManager reference, stored as given by the constructor.
 */
public class JobManagerHolderI {
    public JobManager jobManager;

    public JobManagerHolderI(JobManager jobManager){
        this.jobManager=jobManager;
    }
}
