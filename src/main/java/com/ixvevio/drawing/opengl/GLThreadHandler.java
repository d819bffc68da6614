/*
 * Dispatches GLThread's messages on its looper. Message 0 draws a frame with width arg1 and height
 * arg2; message 1 quits the looper so GLThread.run moves on to teardown.
 */
package com.ixvevio.drawing.opengl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class GLThreadHandler extends Handler
{
    private final GLThread thread;

    public GLThreadHandler(Looper looper, GLThread thread)
    {
        super(looper);
        this.thread = thread;
    }

    private void quitLooper()
    {
        getLooper().quit();
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0: // render
            {
                thread.drawFrame(msg.arg1, msg.arg2);
                break;
            }
            case 1: // quit
            {
                quitLooper();
                break;
            }
            default:
            {
                // Any other message code throws instead of being dropped.
                throw new UnsupportedOperationException("unsupported operation: " + msg.what);
            }
        }
    }
}
