// Stand-in for androidx.work.Worker (early WorkManager, not served): a job WorkManager builds by
// its no-arg constructor and runs off the main thread.
package androidx.work;

import java.util.HashMap;

public abstract class Worker {

    public enum Result {
        SUCCESS, FAILURE, RETRY
    }

    private Data inputData = new Data(new HashMap<>());

    public abstract Result doWork();

    /** The input data of the request this worker runs for. */
    public final Data getInputData() {
        return inputData;
    }

    void setInputData(Data inputData) {
        this.inputData = inputData;
    }
}
