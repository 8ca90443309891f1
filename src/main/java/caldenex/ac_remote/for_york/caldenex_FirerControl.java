/*
 * Wraps a Messenger connection to a separately packaged IR control service and relays its replies
 * to a caller-supplied Handler. start() starts that service by explicit class name and binds to
 * it. Once connected, the connection callback registers with a random id as message 1 and notifies
 * the caller handler with code 8. transmitIRCmd packs a command, a fresh UUID and a drop flag into
 * message 4, and works only after that callback has set mIsBound. stop() sends message 2, unbinds,
 * then stops the service.
 */
package caldenex.ac_remote.for_york;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.UUID;

public class caldenex_FirerControl {
    /**
     * Bundle keys shared with the service.
     */
    public static final String key_command = "Command";
    public static final String key_droppable = "Drop";
    public static final String key_id = "RID";
    public static final String key_result = "Result";
    public String tag = "caldenex_FirerControl";
    private ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Runs asynchronously after bindService. Until then mService is null and mIsBound is
            // false, so transmitIRCmd called right after start() returns null.
            mService = new Messenger(service);
            Log.w(tag, "onServiceConnected register client");
            mIsBound = true;
            Bundle data = new Bundle();
            data.putSerializable(key_id, UUID.randomUUID());
            sendMessageToService(1, data);
            sentMsg(8, null, 0, 0);
        }

        public void onServiceDisconnected(ComponentName className) {
            Log.w(tag, "onServiceDisconnected");
            mService = null;
            // Sends are refused until onServiceConnected runs again.
            mIsBound = false;
        }
    };
    private Context mContext = null;
    private Handler mHandler = null;
    public boolean mIsBound = false;
    /**
     * Set as replyTo on outgoing messages so the service answers into IncomingHandler.
     */
    private final Messenger mMessenger = new Messenger(new IncomingHandler());
    public Messenger mService = null;
    static final String svc_class = "com.htc.cirmodule.CIRControlService";
    static final String svc_path = "com.htc.cirmodule";

    /**
     * With a null context neither field is stored, and start, stop and transmitIRCmd only log an
     * error.
     */
    public caldenex_FirerControl(Context context, Handler handler) {
        if (context != null) {
            this.mContext = context;
            this.mHandler = handler;
        }
    }

    /**
     * Forwards service codes 1, 2, 6 and 7 to the caller's handler with the same what, args and
     * data. Codes 1, 2 and 6 return early; 7 and every other code reach super.handleMessage.
     */
    class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.w(tag, "Got <MSG_RET_LEARN_IR>");
                    sentMsg(msg.what, msg.getData(), msg.arg1, msg.arg2);
                    return;
                case 2:
                    Log.w(tag, "Got <MSG_RET_TRANSMIT_IR>");
                    sentMsg(msg.what, msg.getData(), msg.arg1, msg.arg2);
                    return;
                case 3:
                case 4:
                case 5:
                default:
                    break;
                case 6:
                    Log.w(tag, "Got <MSG_RET_CANCEL>");
                    sentMsg(msg.what, msg.getData(), msg.arg1, msg.arg2);
                    return;
                case 7:
                    Log.w(tag, "Got <MSG_RET_DISCARD>");
                    sentMsg(msg.what, msg.getData(), msg.arg1, msg.arg2);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    public void start() {
        // The service is both started and bound, so unbinding alone does not end it; stop() also
        // calls stopCIRService.
        if (this.mContext != null && !this.mIsBound) {
            startCIRService();
            doBindService();
            return;
        }
        Log.e(this.tag, "Cannot start because null context or is bound already!");
    }

    public void stop() {
        if (this.mContext == null) {
            Log.e(this.tag, "Cannot stop because null context!");
            return;
        }
        // Unbinding first sends the unregister message while mService is still usable.
        doUnbindService();
        stopCIRService();
    }

    public UUID transmitIRCmd(caldenex_HtcFirerData cmd, boolean isDroppable) {
        if (this.mContext == null || !this.mIsBound) {
            Log.e(this.tag, "Cannot transmitIRCmd because null context or not bound yet!");
            return null;
        }
        // Serializes concurrent callers so their sends go out one at a time, each with its own id.
        synchronized (this) {
            Bundle data = new Bundle();
            data.putSerializable(key_command, cmd);
            UUID cmdId = UUID.randomUUID();
            data.putSerializable(key_id, cmdId);
            Log.w(this.tag, "Control(L&S): UUID=" + cmdId);
            // cmd and its frame must be non-null, or this log line throws before anything is sent.
            Log.w(this.tag, "transmitIRCmd: drop=" + isDroppable + " {" + cmd.getRepeatCount() + " and " + cmd.getFrequency() + " and " + cmd.getFrame().length + "}");
            data.putBoolean(key_droppable, isDroppable);
            sendMessageToService(4, data);
            return cmdId;
        }
    }

    private void startCIRService() {
        Intent svcInt = new Intent();
        svcInt.setClassName(svc_path, svc_class);
        Log.w(this.tag, "StartCIRService");
        this.mContext.startService(svcInt);
    }

    private void stopCIRService() {
        Intent svcInt = new Intent();
        svcInt.setClassName(svc_path, svc_class);
        Log.w(this.tag, "StopCIRService");
        this.mContext.stopService(svcInt);
    }

    public void sendMessageToService(int msgType, Bundle dataBundle) {
        if (!this.mIsBound) {
            Log.e(this.tag, "sendMessageToService: mIsBound false");
        } else if (this.mService != null) {
            try {
                Message msg = Message.obtain(null, msgType);
                if (dataBundle != null) {
                    msg.setData(dataBundle);
                }
                // Without replyTo the service would have no Messenger to answer.
                msg.replyTo = this.mMessenger;
                Log.w(this.tag, "sendMessageToService: " + msgType);
                this.mService.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(this.tag, "sendMessageToService: mService null");
        }
    }

    /**
     * Despite the name, this posts to the caller's Handler, not the service; with no handler the
     * message is dropped after logging.
     */
    public void sentMsg(int msgType, Bundle dataBundle, int arg1, int arg2) {
        if (this.mHandler != null) {
            Message msg = Message.obtain(null, msgType, arg1, arg2);
            if (dataBundle != null) {
                msg.setData(dataBundle);
            }
            Log.w(this.tag, "sentMsg: " + msgType + " and " + arg1 + " and " + arg2);
            this.mHandler.sendMessage(msg);
            return;
        }
        Log.e(this.tag, "sentMsg: mHandler null");
    }

    public void doBindService() {
        if (this.mContext != null) {
            Intent scsInt = new Intent();
            scsInt.setClassName(svc_path, svc_class);
            Log.w(this.tag, "doBindService");
            // The service is created if it is not running.
            this.mContext.bindService(scsInt, this.connection, Context.BIND_AUTO_CREATE);
        }
    }

    public void doUnbindService() {
        if (!this.mIsBound) {
            Log.e(this.tag, "doUnbindService: mIsBound false");
            return;
        }
        if (this.mService != null) {
            try {
                // Message 2 goes out before unbindService, while the binder is still live.
                Message msg = Message.obtain(null, 2);
                msg.replyTo = this.mMessenger;
                Log.w(this.tag, "doUnbindService: send unregister");
                this.mService.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.w(this.tag, "doUnbindService: mService null");
        }
        this.mContext.unbindService(this.connection);
        // Cleared directly because onServiceDisconnected is not called for a client's own unbind.
        this.mIsBound = false;
    }
}
