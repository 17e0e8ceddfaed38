// Stand-in for androidx.work.Worker (early WorkManager, not served): a job WorkManager builds by
// its no-arg constructor and runs off the main thread. a_2 is its result (the shrunk name the
// code uses), c() its input data.
package androidx.work;

import java.util.HashMap;

public abstract class Worker {

    public enum a_2 {
        SUCCESS, FAILURE, RETRY
    }

    private Data inputData = new Data(new HashMap<>());

    public abstract a_2 doWork();

    /** The input data of the request this worker runs for. */
    public final Data c() {
        return inputData;
    }

    void setInputData(Data inputData) {
        this.inputData = inputData;
    }
}
