// Stand-in for androidx.localbroadcastmanager.content.LocalBroadcastManager (AndroidX LocalBroadcastManager): broadcasts
// Intents to receivers registered in this process; sendBroadcast delivers on the main looper, sendBroadcastSync at once.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {
    private static final Object LOCK = new Object();
    private static LocalBroadcastManager sInstance;

    private static final class ReceiverRecord {
        final IntentFilter filter;
        final BroadcastReceiver receiver;
        boolean dead;

        ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
    }

    private static final class BroadcastRecord {
        final Intent intent;
        final List<ReceiverRecord> receivers;

        BroadcastRecord(Intent intent, List<ReceiverRecord> receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }

    private final Context mAppContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ReceiverRecord> mReceivers = new ArrayList<>();
    private final List<BroadcastRecord> mPending = new ArrayList<>();

    private LocalBroadcastManager(Context context) {
        mAppContext = context;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LOCK) {
            Context appContext = context.getApplicationContext();
            // One manager per application (a new Application, as in a new test, gets a fresh one).
            if (sInstance == null || sInstance.mAppContext != appContext) {
                sInstance = new LocalBroadcastManager(appContext);
            }
            return sInstance;
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (mReceivers) {
            mReceivers.add(new ReceiverRecord(filter, receiver));
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (mReceivers) {
            for (int i = mReceivers.size() - 1; i >= 0; i--) {
                ReceiverRecord record = mReceivers.get(i);
                if (record.receiver == receiver) {
                    record.dead = true;
                    mReceivers.remove(i);
                }
            }
        }
    }

    public boolean sendBroadcast(Intent intent) {
        List<ReceiverRecord> matches = new ArrayList<>();
        synchronized (mReceivers) {
            String type = intent.resolveTypeIfNeeded(mAppContext.getContentResolver());
            for (ReceiverRecord record : mReceivers) {
                int match = record.filter.match(intent.getAction(), type, intent.getScheme(), intent.getData(),
                        intent.getCategories(), "LocalBroadcastManager");
                if (match >= 0) matches.add(record);
            }
            if (matches.isEmpty()) return false;
            mPending.add(new BroadcastRecord(intent, matches));
        }
        // Queues a run for every broadcast, where the library posts its message only when none is
        // already waiting; a run that finds mPending empty returns at once, so receivers still get
        // each broadcast only once.
        mHandler.post(this::executePendingBroadcasts);
        return true;
    }

    private void executePendingBroadcasts() {
        while (true) {
            BroadcastRecord[] broadcasts;
            synchronized (mReceivers) {
                if (mPending.isEmpty()) return;
                broadcasts = mPending.toArray(new BroadcastRecord[0]);
                mPending.clear();
            }
            for (BroadcastRecord broadcast : broadcasts) {
                for (ReceiverRecord record : broadcast.receivers) {
                    if (!record.dead) record.receiver.onReceive(mAppContext, broadcast.intent);
                }
            }
        }
    }
}
