/*
 * Helpers for a fixed 12-byte GBK name field, for colon-separated hex text and for broadcasts. The
 * broadcasts share one intent action and differ in their action extra.
 */
package com.tormeren.apex;

import android.content.Intent;

import com.game.motionelf.ApplicationApp;

import java.io.UnsupportedEncodingException;

public class ApexUtils
{
    /**
     * Encodes the name in GBK into a zero-padded 12-byte array, and a null name becomes a fixed
     * default. The encoded name must fit in 12 bytes.
     */
    public static byte[] encodeName(String strName)
    {
        if (strName == null)
        {
            strName = "默认配置";
        }
        byte[] bytes = new byte[12];
        byte[] bytes2 = null;
        try
        {
            bytes2 = strName.getBytes("GBK");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // copy name bytes to the byte array
        for (int i = 0; i < bytes2.length; ++i)
        {
            bytes[i] = bytes2[i];
        }
        return bytes;
    }

    /**
     * Reads the 12 name bytes at offsets 3 to 14, so data needs at least 15 bytes. Zero padding
     * decodes to NUL characters, which stay in the result.
     */
    public static String decodeName(byte[] data)
    {
        byte[] bytes = new byte[12];
        String result = null;
        for (int i = 0; i < 12; ++i)
        {
            bytes[i] = data[i + 3];
        }
        try
        {
            result = new String(bytes, "GBK");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public static void sendUratModeEnd()
    {
        final Intent intent = new Intent("tormeren_floating_service_event");
        intent.putExtra("action", "apex_urat_mode_end");
        ApplicationApp.getContext().sendBroadcast(intent);
    }

    public static void sendUratModeStart()
    {
        final Intent intent = new Intent("tormeren_floating_service_event");
        intent.putExtra("action", "apex_urat_mode_start");
        ApplicationApp.getContext().sendBroadcast(intent);
    }

    /**
     * Uses the same action and extra keys that the receiver reads for raw data.
     */
    public static void sendRawData(final byte[] data)
    {
        final Intent intent = new Intent("tormeren_floating_service_event");
        intent.putExtra("action", "ble_row_data");
        intent.putExtra("extra", data);
        ApplicationApp.getContext().sendBroadcast(intent);
    }

    /**
     * Writes two lowercase digits per byte, separated by colons, and gives null for null or empty
     * input. Example: {0x0A, 0xFF} gives "0a:ff".
     */
    public static String bytesToHex(final byte[] data)
    {
        StringBuilder builder = new StringBuilder("");
        if (data == null || data.length <= 0) {
            return null;
        }
        
        for (int i = 0; i < data.length; ++i)
        {
            final String hexString = Integer.toHexString(data[i] & 0xFF);
            if (hexString.length() < 2)
            {
                builder.append(0);
            }
            builder.append(hexString);
            if (i < data.length - 1)
            {
                builder.append(":");
            }
        }
        return builder.toString();
    }

    /**
     * Reads pairs of hex digits with no separators, in either case, and ignores an odd final
     * character. Example: "0aff" gives {0x0A, 0xFF}.
     */
    public static byte[] hexToBytes(final String s)
    {
        if (s == null || s.equals(""))
        {
            return null;
        }
        final String upperCase = s.toUpperCase();
        final int n = upperCase.length() / 2;
        final char[] charArray = upperCase.toCharArray();
        final byte[] array = new byte[n];
        for (int i = 0; i < n; ++i)
        {
            final int n2 = i * 2;
            final int n3 = "0123456789ABCDEF".indexOf(charArray[n2]) << 4;
            final int index = "0123456789ABCDEF".indexOf(charArray[n2 + 1]);
            array[i] = (byte)(n3 | index);
        }
        return array;
    }

    /**
     * Returns the byte as 0 to 255, so (byte) -1 gives 255.
     */
    public static int unsignedByte(final byte b)
    {
        return Integer.parseInt(Integer.toHexString(b & 0xFF), 16);
    }
}
