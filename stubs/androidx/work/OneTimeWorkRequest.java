// Stand-in for androidx.work.OneTimeWorkRequest (early WorkManager, not served): one run of a
// worker class, with its input, delay and tags.
package androidx.work;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class OneTimeWorkRequest {
    final UUID id = UUID.randomUUID();
    final Class<? extends Worker> workerClass;
    final Data inputData;
    final long delayMillis;
    final Set<String> tags;

    private OneTimeWorkRequest(Builder builder) {
        workerClass = builder.workerClass;
        inputData = builder.inputData;
        delayMillis = builder.delayMillis;
        tags = new HashSet<>(builder.tags);
    }

    public UUID getId() {
        return id;
    }

    public static final class Builder {
        private final Class<? extends Worker> workerClass;
        private Data inputData = new Data(new HashMap<>());
        private long delayMillis;
        private final Set<String> tags = new HashSet<>();

        /**
         * The library's builder also adds the worker class name as a tag here; this stub starts
         * with no tags, so that name finds nothing in cancelAllWorkByTag.
         */
        public Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        public Builder setInputData(Data inputData) {
            this.inputData = inputData;
            return this;
        }

        public Builder setInitialDelay(long duration, TimeUnit timeUnit) {
            delayMillis = timeUnit.toMillis(duration);
            return this;
        }

        public Builder addTag(String tag) {
            tags.add(tag);
            return this;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(this);
        }
    }
}
