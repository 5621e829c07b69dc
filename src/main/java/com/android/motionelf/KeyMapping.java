package com.android.motionelf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

import org.json.JSONObject;

import com.adb.port.PortProbe;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.LogUtil;

/**
 * Holds one connection at a time to the local server, over TCP or a LocalSocket. It sends fixed
 * 33-byte commands and parses status packets of 8 and 80 bytes.
 */
public class KeyMapping {
    static Context mContext;
    InputStream m_ReceIn;
    OutputStream m_ReceOut;
    byte databuf[] = new byte[256]; //接收缓冲区,要保证足够大
    byte sockbuf[] = new byte[GamepadState.socketBufferSize];  //发送缓冲区,要保证足够大
    byte v33data[] = new byte[33];
    public int MouseBtnkeyID = 12;
    public boolean MouseUpdate = false;
    public int MousePx;
    public int MousePy;
    boolean killReceive = false;
    boolean killSend = false;
    int sConnect = 0;

    public static final String SOCKET_ADDRESS = "socket_remotesensor2";

    private Handler mParentHandler = null;

    public int mSockHeartBeat = 0;

    private Handler MouseHandler = new MouseEventHandler(this);

    private int myCount = 0;
    private long time = 0;

    private boolean is = true;

    private float last_x = 0f;
    private float last_y = 0f;

    private static long last_time = 0;

    static FloatingCursor floatingCursor = null;
    private static final String TAG = "============Tormeren DBG============";

    public KeyMapping(Context context, Handler handler) {
        GamepadState.broadcastPending = true;
        mParentHandler = handler;

        // The thread policy covers only the calling thread, and the VM policy covers the whole
        // process. Both only log violations.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()   // 或者.detectAll() 可以检测到所有可能阻塞
                .penaltyLog()
                .build());


        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .detectActivityLeaks()
                .build());

        mContext = context;
        killReceive = false;
        killSend = false;

        mLSAddress = new LocalSocketAddress(SOCKET_ADDRESS);
        startServer();

        createFloatingCursor(mContext);

    }

    public static void analysisFloatingCursor(float x, float y, int moveStatus) {
        // At most one move passes every 16 ms; moves inside that window are dropped, not queued.
        // last_time is static, so every instance shares this limit.
        if ((System.currentTimeMillis() - last_time) < 16) {
            return;
        }
        last_time = System.currentTimeMillis();

        // The receive thread starts before the constructor creates the cursor, so early packets
        // can reach this point while it is still null.
        if (floatingCursor != null) {
            floatingCursor.moveTo(x, y, moveStatus);
        }
    }

    public void setOTGMode(int mode) {
        byte[] TestVal = new byte[33];

        TestVal[0] = 8;
        TestVal[1] = (byte) (mode & 0xff);
        TestVal[2] = 0x00;
        put33(TestVal);
    }

    public void setX9SocketMode(int mode) {
        byte[] TestVal = new byte[33];

        TestVal[0] = 73;
        // The cast keeps only the low 8 bits, the same as mode & 0xff in setOTGMode.
        TestVal[1] = (byte) mode;
        TestVal[2] = 0x00;
        put33(TestVal);
    }

    public void resetIDC() {
        byte[] TestVal = new byte[33];
        TestVal[0] = 9;
        TestVal[1] = (byte) 0x96;      //=-106
        TestVal[2] = 0x00;
        put33(TestVal);
    }

    public void startFloatingTutorial() {
        byte[] TestVal = new byte[33];
        TestVal[0] = 11;
        TestVal[1] = 0x11;      //=17
        TestVal[2] = 0x11;      //=17
        TestVal[3] = 0x11;      //=17
        put33(TestVal);
    }

    public void exitServer() {
        byte[] TestVal = new byte[33];
        TestVal[0] = 11;
        TestVal[1] = 0x66;      //=102
        TestVal[2] = 0x66;      //=102
        TestVal[3] = 0x66;      //=102
        put33(TestVal);
    }

    public void setSocketTest(String param) {
        try {
            JSONObject json = new JSONObject(param);
            byte[] TestVal = new byte[33];
            // getInt throws on a missing or non-numeric key, and then nothing is sent. Each value
            // is cut to its low 8 bits, so 200 becomes -56.
            TestVal[0] = (byte) json.getInt("socket0");
            TestVal[1] = (byte) json.getInt("socket1");
            TestVal[2] = (byte) json.getInt("socket2");
            TestVal[3] = (byte) json.getInt("socket3");
            TestVal[4] = (byte) json.getInt("socket4");
            TestVal[5] = (byte) json.getInt("socket5");
            TestVal[6] = (byte) json.getInt("socket6");
            TestVal[7] = (byte) json.getInt("socket7");

            LogUtil.logDebug("tormeren values[0]=" + TestVal[0] + ",values[1]=" + TestVal[1] + "," +
                    "values[2]=" + TestVal[2] + ",values[3]=" + TestVal[3] + "," +
                    "values[4]=" + TestVal[4] + ",values[5]=" + TestVal[5] + "," +
                    "values[6]=" + TestVal[6] + ",values[7]=" + TestVal[7]);
            put33(TestVal);
        } catch (Exception e) {
        }
    }

    public void killServer() {
        // Only sends a broadcast; nothing is stopped directly here.
        Intent startIntent = new Intent("tormeren_floating_service_event");
        startIntent.putExtra("action", "stop_keymapping");
        mContext.sendBroadcast(startIntent);
    }

    public void DisableConfiguration() {
        SocketWriteDisableConfig();
    }

    public void EnableConfiguration() {
        SocketWriteEnableConfig();
    }

    public void InsertEvent(float px, float py) {
        MouseHandler.post(new PointerDownTask(this, px, py));
    }


    public void InsertEvent(float fsx, float fsy, float fx, float fy, float cx, float cy) {
        MouseHandler.post(new SwipeUpTask(this, fsx, fsy, fx, fy, cx, cy));
    }


    public void InsertEvent_UP(float pdx, float pdy, float px, float py, float cx, float cy) {
        MouseHandler.post(new SwipeDownTask(this, pdx, pdy, px, py, cx, cy));
    }

    // Returns true while the point stays within the given distance of the last accepted point;
    // otherwise the point becomes the new reference.
    public boolean check(float last_x, float last_y, float threshold) {
        float dx = Math.abs(last_x - this.last_x);
        float dy = Math.abs(last_y - this.last_y);
        LogUtil.logDebug("Math.sqrt(dx * dx + dy * dy):" + Math.sqrt(dx * dx + dy * dy));
        boolean near;
        // The test is strict, so a distance equal to the threshold counts as far and moves the
        // reference. For example, dx 3 and dy 4 give a distance of 5.
        if (Math.sqrt(dx * dx + dy * dy) < threshold) {
            near = true;
        } else {
            this.last_x = last_x;
            this.last_y = last_y;
            near = false;
        }
        return near;
    }

    public void put33(byte[] data) {
        if (m_ReceOut != null) {
            try {
                // Always writes exactly 33 bytes. Callers must pass at least that many, or write
                // throws IndexOutOfBoundsException, which is not caught here. While the streams
                // are null between connections, commands are dropped silently.
                m_ReceOut.write(data, 0, 33);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "local_send fail");
            }
        }
    }

    public void put(byte[] data) {
        int i;
        // Copies into the shared v33data and zero-fills past the end of data, so shorter arrays
        // are accepted.
        for (i = 0; i < 33; i++) {
            if (i < data.length) {
                v33data[i] = data[i];
            } else {
                v33data[i] = 0;
            }
        }
        put33(v33data);
    }

    public void InsertEvent(short mid, byte mxh, byte mxl, byte myh, byte myl, byte mbh, byte mbl) {
        // The high nibble is always 0xB and the low nibble comes from mid, so mid 0x13 gives 0xB3.
        sockbuf[0] = (byte) ((mid & 0x0f) | 0xb0);
        sockbuf[1] = mxh;
        sockbuf[2] = mxl;
        sockbuf[3] = myh;
        sockbuf[4] = myl;
        sockbuf[5] = 0;
        // mbl goes in byte 6 and mbh in byte 9; the two are not adjacent.
        sockbuf[6] = mbl;
        sockbuf[7] = 00;

        sockbuf[8] = 0;
        sockbuf[9] = mbh;
        put(sockbuf);
    }


    public void SocketWriteSetTSRotation(byte rot) {
        // Only bytes 0–7 are set here. Bytes 8–32 of sockbuf keep whatever an earlier command
        // left, such as bytes 8 and 9 from InsertEvent, and are sent as well.
        sockbuf[0] = 0x06;
        sockbuf[1] = rot;
        sockbuf[2] = 0;
        sockbuf[3] = 0;
        sockbuf[4] = 0;
        sockbuf[5] = 0;
        sockbuf[6] = 0;
        sockbuf[7] = 0;
        put(sockbuf);
    }

    public void SocketWriteSetTSFlip(boolean flip) {
        sockbuf[0] = 0x07;
        if (flip)
            sockbuf[1] = 0x01;
        else
            sockbuf[1] = 0;
        sockbuf[2] = 0;
        sockbuf[3] = 0;
        sockbuf[4] = 0;
        sockbuf[5] = 0;
        sockbuf[6] = 0;
        sockbuf[7] = 0;
        put(sockbuf);
    }

    public void SocketWriteDisableConfig() {
        sockbuf[0] = 0x05;
        sockbuf[1] = 0x10;
        sockbuf[2] = 0x01;
        sockbuf[3] = 0;
        sockbuf[4] = 0x01;
        sockbuf[5] = 0;
        sockbuf[6] = 0;
        sockbuf[7] = 0;
        put(sockbuf);

        // With root and a serial driver present, the same sockbuf frame also goes out over serial.
        if (GamepadState.isRoot() && FloatingWindow.instance != null && FloatingWindow.instance.serialDriver != null) {
            FloatingWindow.instance.serialDriver.writeFrame(sockbuf);
        }

    }

    public void SocketWriteEnableConfig() {
    }

    public void hasconnect(byte outdata) {
        sConnect = 10;
        // The rotation command carries GamepadState.retryCount cut to one byte.
        SocketWriteSetTSRotation((byte) GamepadState.retryCount);
        checkGamepadDataX9E();
        sendScreenSize();
        if (AppUtils.isOtgEnabled(mContext)) {
            GamepadState.connectionFlag = true;
            setOTGMode(1);
        }
    }

    private void onConnected() {
    }

    public void onConnectFail() {
        GamepadState.updateDriverState(0, true);
        sConnect = 0;
    }

    public void sendScreenSize() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);

        int tempScreenWidth = point.x;
        int tempScreenHeight = point.y;

        // The longer side is always sent as the width, whatever the current rotation.
        if (point.y > point.x) {
            tempScreenWidth = point.y;
            tempScreenHeight = point.x;
        }

        byte[] screenData = new byte[33];
        screenData[0] = 0x0a;
        screenData[1] = 0x0a;
        // Each side is sent as 16-bit little-endian, so 2400 × 1080 gives 0x60 0x09 and 0x38 0x04.
        // Sides above 65535 lose their high bits.
        screenData[2] = (byte) (tempScreenWidth & 0xff);
        screenData[3] = (byte) ((tempScreenWidth >> 8) & 0xff);
        screenData[4] = (byte) (tempScreenHeight & 0xff);
        screenData[5] = (byte) ((tempScreenHeight >> 8) & 0xff);
        put33(screenData);
    }

    public void checkGamepadDataX9E() {
        byte[] screenData = new byte[33];
        screenData[0] = 0x43;
        screenData[1] = 0x10;
        screenData[2] = 0x00;
        put33(screenData);
    }

    public void getGamepadDataX9E(boolean enable) {
        GamepadState.markPending(enable);
    }

    /**
     * Blocks the calling thread until the connection ends.
     */
    public void local_socket_receive() {
        sConnect = 10;
        int recbuf;
        try {
            for (; ; ) {
                // killReceive is checked only between reads, so a blocked read holds the thread
                // until data arrives or the socket closes.
                if (killReceive) break;
                recbuf = m_ReceIn.read(databuf);
                // read returns -1 at end of stream, which also counts as a short read. Ten short
                // reads in a row end the loop, and any read of 7 or more bytes restores the count.
                if (recbuf < 7) {
                    if (sConnect > 0) sConnect--;
                    if (sConnect == 0) {
                        Log.e(TAG, "local_receive_proc exit");
                        return;
                    }
                    Log.e(TAG, "Recin local_receive fail");
                    continue;
                }
                sConnect = 10;
                dealSocketData(recbuf);

            }

            Log.i("KillReceive", "Yes");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "local_receive fail");
        }
    }

    public void exit() {
        killReceive = true;
        killSend = true;
        // The state change and broadcast happen at once, before the receive loop has actually
        // stopped.
        ConnectionState.driverState = -1;
        GamepadState.broadcastAllState();
        releaseFloatingCursor();
    }

    /**
     * Blocks for the life of each connection, first on port 6330 and then possibly on 6331.
     */
    final void connectWithSocket() {
        Socket socket = null;
        isUsePortSock = true;

        try {
            socket = new Socket("localhost", 6330);//接收远程服务不断运行的端口
            m_ReceOut = socket.getOutputStream();
            m_ReceIn = socket.getInputStream();
            hasconnect((byte) 1);
            local_socket_receive();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The streams are cleared on every exit path, so later put33 calls send nothing.
            m_ReceOut = null;
            m_ReceIn = null;
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
        }

        // Port 6331 is tried only when the adb port is 5555 and tcpip is allowed.
        if(PortProbe.getAdbPort()==5555 && FloatingWindow.tcpipAbleToActive){
            int retryTimes = 0;
            // Each pass runs until its connection ends. After the second pass, the unavailable
            // broadcast is sent however that pass ended.
            while (retryTimes < 2) {
                try {
                    socket = new Socket("localhost", 6331);
                    m_ReceOut = socket.getOutputStream();
                    m_ReceIn = socket.getInputStream();
                    hasconnect((byte) 1);
                    local_socket_receive();
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    m_ReceOut = null;
                    m_ReceIn = null;
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException e) {
                        }
                    }
                }
                if(retryTimes == 1){
                    Intent activityIntent = new Intent("tormeren_gamepad_service_event");
                    activityIntent.putExtra("action", "start_activity_unavailable_tcpip");
                    AppState.appContext.sendBroadcast(activityIntent);

                    return;
                }

                try {
                    // The port is refreshed between two waits, about 1.05 s before the next
                    // attempt.
                    Thread.sleep(50);
                    PortProbe.refreshPort();
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                retryTimes++;
            }

        }
    }

    final void connectWithLocalSocket() {
        LocalSocket socket = null;
        isUsePortSock = false;
        try {
            socket = new LocalSocket();
            socket.connect(mLSAddress);    //建立连接
            m_ReceOut = socket.getOutputStream();
            m_ReceIn = socket.getInputStream();
            hasconnect((byte) 1);
            local_socket_receive();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            m_ReceOut = null;
            m_ReceIn = null;
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
        }


    }

    private LocalSocketAddress mLSAddress = null;

    public void startServer() {
        KillReceiveThread receiveThread = new KillReceiveThread(this);
        receiveThread.start();
    }

    public void dealSocketData(int recbuf) {
        String fgAppName = null;

        mSockHeartBeat++;
        // The counter wraps to 0 on reaching 99999, so it stays in 0–99998.
        if (mSockHeartBeat >= 99999)
            mSockHeartBeat = 0;

        LogUtil.logDebug("before databuf[1]" + databuf[1]);

        if (recbuf == 8) {

            LogUtil.logDebug("111 databuf[1]" + databuf[1]);
            // Types 6 and 7 match on the low nibble only, but type 8 needs the whole byte to be
            // 0x08. A first byte such as 0x18 matches none of the three.
            if ((databuf[0] & 0xf) == 0x06) {
                LogUtil.logDebug("222 databuf[1]" + databuf[1]);
                // databuf holds signed bytes, so values 0x80–0xFF are skipped here.
                if (databuf[1] >= 0) {
                    LogUtil.logDebug("333 databuf[1]" + databuf[1]);
                    if (FloatingWindow.instance != null) {
                        LogUtil.logDebug("444 databuf[1]" + databuf[1]);

                        if (databuf[3] == 0x02) {
                            AppUtils.mappingMode = 1;
                        } else {
                            AppUtils.mappingMode = 0;
                        }
                        // peripheralType keeps its old value when the modes differ, the mapping
                        // mode is 0 and the tutorial mode is not positive.
                        if (AppState.deviceStatus.equals("1")) {
                            if (AppUtils.tutorialMode == AppUtils.mappingMode) {
                                ConnectionState.peripheralType = AppUtils.mappingMode;
                            } else if (AppUtils.mappingMode > 0) {
                                ConnectionState.peripheralType = AppUtils.mappingMode;
                            } else if (AppUtils.tutorialMode > 0) {
                                ConnectionState.peripheralType = AppUtils.tutorialMode;
                            }
                            AppUtils.syncPeripheralType();
                        }

                        Message message = new Message();
                        message.arg1 = databuf[3];
                        // Both values are sign-extended bytes; what cannot be negative here
                        // because of the check above.
                        message.what = databuf[1];
                        FloatingWindow.instance.messageHandler.sendMessage(message);
                    }
                }
            } else if ((databuf[0] & 0xf) == 0x07) {
                // type 0x07 packets are ignored
            } else if ((databuf[0] & 0xFF) == 0x08) {
                // This is a signed test: 1–127 shows the cursor, while 0 or any value with the
                // high bit set hides it.
                if (databuf[6] > 0) {
                    showFloatingCursor();

                    byte moveStatus = databuf[1];

                    // Bytes 2 (low) and 3 (high) form an unsigned 16-bit fraction of the width.
                    // For example, 0x00 0x80 gives 32768 / 65535 ≈ 0.5, which is 960 on a
                    // 1920-wide screen. Fy does the same with bytes 4 and 5 against the short
                    // side.
                    int Fx = (int) ((((databuf[2] & 0xff) | ((databuf[3] << 8) & 0xff00)) / 65535f) * GamepadState.screenWidth);
                    int Fy = (int) ((((databuf[4] & 0xff) | ((databuf[5] << 8) & 0xff00)) / 65535f) * GamepadState.screenHeight);

                    analysisFloatingCursor(Fx, Fy, moveStatus);

                    LogUtil.logDebug("tormeren analysisFloatingCursor:" + Fx + "," + Fy);
                } else {
                    hideFloatingCursor();
                }
            }

            return;
        }

        // Packets of any length other than 8 or 80 are ignored.
        if (recbuf != 80) {
            //only 80-byte packets carry the status data we need from server
            return;
        }
        byte datahead = (byte) (databuf[0] & 0x0f);
        // Only packets whose low nibble is 4 are parsed further.
        if (datahead != 0x04) return;


        // Byte 8 is the low half and byte 12 the high half. 0x00 and 0x68 give 26624, the first
        // value that takes the x9etcm branch.
        int xvalue = ((databuf[8] & 0xff) | ((databuf[12] << 8) & 0xff00));
        if (xvalue >= 26624) {
            if (ConnectionState.x9etcm != -1)
                ConnectionState.x9Type = 1;
            else
                ConnectionState.x9Type = 0;
        } else {
            if (databuf[7] == 1) {
                ConnectionState.x9Type = 1;
            } else {
                ConnectionState.x9Type = 0;
            }
        }

        // When byte 11 is 0x91, dataOn and otgMode keep their previous values.
        if ((databuf[11] & 0xff) == 0x91) {
            GamepadState.setRootState(true);
        } else {
            GamepadState.dataOn = databuf[10] & 0xff;
            // Bit 2 (0x04) of byte 9 selects OTG mode.
            if ((databuf[9] & 0x04) != 0) {
                GamepadState.otgMode = 1;
            } else {
                GamepadState.otgMode = 0;
            }

        }

        GamepadState.otgState = (databuf[6] & 0xff);

        GamepadState.updateDriverState(xvalue, false);

        byte fgApplen = databuf[14];
        if (databuf[13] == 0x66) {
            // The length byte is signed, so lengths of 128 or more read as negative. Like a name
            // that runs past the received bytes, they fall back to the top package name. In an
            // 80-byte packet the name is at most 65 bytes.
            if (fgApplen >= 0 && 15 + fgApplen <= recbuf) {
                // Decoded with the platform default charset.
                fgAppName = new String(databuf, 15, fgApplen);
            } else {
                fgAppName = "";
            }

            if (fgAppName == null || fgAppName.equals("")) {
                fgAppName = GamepadState.getTopPackageName(mContext);
            }

            FloatingWindow window = FloatingWindow.instance;
            if (fgAppName != null && !fgAppName.equals("")) {
                if (!GamepadState.currentPackage.equals(fgAppName)) {
                    GamepadState.currentPackage = fgAppName;
                    GamepadState.gameName = fgAppName;

                    if (GamepadState.configFlag) {
                        if (window != null) window.gameHandler.sendEmptyMessage(11);
                        GamepadState.configFlag = false;
                    } else {
                        if (window != null) window.gameHandler.sendEmptyMessage(10);
                    }
                } else {
                    if (window != null) window.gameHandler.sendEmptyMessage(0);
                }
            }
        }

        // Bit 1 or bit 3 of byte 3 means connected, and bit 0 of byte 5 then gives readiness.
        if ((databuf[3] & 0x02) != 0 || (databuf[3] & 0x08) != 0) {
            GamepadState.onGamepadConnected(mContext);
            if ((databuf[5] & 0x01) != 0) {
                GamepadState.gamepadReady = true;
            } else {
                GamepadState.gamepadReady = false;
            }
        } else {
            // A disconnect is reported only when x9Type is not 1.
            if (ConnectionState.x9Connected) {
                if (ConnectionState.x9Type != 1) {
                    ConnectionState.x9Type = -1;
                    GamepadState.onDeviceDisconnected(mContext);
                }
            }
        }

        onConnected();
    }

    public boolean tryToRunDriver() {
        try {
            ServerManager.start2(mContext, mParentHandler);
        } catch (Exception e) {
            Log.e("startService", e.toString());
        }

        // Returns true even when starting the server throws.
        return true;
    }

    public Handler CursorShowHandler = new CursorHandler(this);

    public void showFloatingCursor() {
        CursorShowHandler.sendEmptyMessage(0);
        Log.e("", "tormeren remote show cursor");
    }

    public Handler CursorHideHandler = new CursorRefreshHandler(this);

    public void hideFloatingCursor() {
        CursorHideHandler.sendEmptyMessage(0);
        Log.e("", "tormeren remote hide cursor");
    }

    public static void createFloatingCursor(Context context) {
        // Created only once. releaseFloatingCursor clears it, so a later instance creates a new
        // one.
        if (floatingCursor == null) {
            floatingCursor = new FloatingCursor(context);
        }
    }

    public void releaseFloatingCursor() {
        if (floatingCursor != null) {
            floatingCursor.remove();
            floatingCursor = null;
        }
    }

    boolean isUsePortSock = false;

}
