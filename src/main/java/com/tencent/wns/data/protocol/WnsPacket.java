/*
 * Encodes and decodes one WNS frame. toBytes writes a big-endian header, three length-prefixed
 * strings and the body, then back-patches the total length. read parses the same layout from a
 * stream and keeps every field except protocolVersion and appVersion. protocolVersion and
 * appVersion are static, so setting either changes every frame written later by any instance.
 */
package com.tencent.wns.data.protocol;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class WnsPacket {
   
    private static String streamName = "Stream";
    
    /**
     * This is static and shared by all packets, and read never overwrites it from incoming frames.
     */
    public static int protocolVersion = 0x00010002; 
    public static final byte[] magic = new byte[]{0x77, 0x6e, 0x73, 0x00};
    protected static String appVersion = "V1_AND_QZ_3.5.3_610_YYB_D";
    
    protected int requestType = 0x00;
    protected char flag = 0x00;
    protected byte encodeVersion = 0x02;
    protected int sequence = 0x00;
    protected long uin = 0x0;
    protected byte[] head = null;
    protected byte[] body = null;
    protected String cmdName = "";
	
    public WnsPacket()
    {
    	
    }
     
	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}
	
	public int getRequestType() {
		return requestType;
	}
	
	public void setFlag(char flag) {
		this.flag = flag;
	}
	
	public void setSequence(int seq) {
		sequence = seq;
	}
	
	public static int getProtocolVersion() { 
		return protocolVersion; 
	}
	
	public static void setProtocolVersion(int version) {
		protocolVersion = version;
	}
	
	public long getUin() {
		return uin;
	}
	
	public void setUin(long uin) {
		this.uin = uin;
	}
	
	public static String getAppVersion() {
		return appVersion;
	}
	
	public static void setAppVersion(String version)
	{
		appVersion = version;
	}
	
	public String getCmdName() 
	{
		return cmdName;
	}
	
	public void setCmdName(String cmdName) {
		this.cmdName = cmdName;
	}
	
	public void setBody(byte[] body) {
		this.body = body;
	}
	
	public void setHead(byte[] head) {
		this.head = head;
	}

	public void setEncodeVersion(byte version){
		encodeVersion = version;
	}

	public int getSequence() {
		return sequence;
	}

	public byte[] getBody() {
		return body;
	}

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Frame layout, big-endian, no cipher: magic "wns\0", total length (header included),
	 * protocolVersion, requestType, flag, encodeVersion, sequence, uin, then cmdName, appVersion and
	 * head each as a 2-byte length and its bytes, then body to the end.
	 */
	public byte[] toBytes() {
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(buf);
			out.write(magic);
			// This is a placeholder for the total length, which is patched into bytes 4 to 7 once
			// the full size is known.
			out.writeInt(0);
			out.writeInt(protocolVersion);
			out.writeInt(requestType);
			out.writeChar(flag);
			out.writeByte(encodeVersion);
			out.writeInt(sequence);
			out.writeLong(uin);
			writeShortBytes(out, cmdName == null ? null : cmdName.getBytes(UTF8));
			writeShortBytes(out, appVersion == null ? null : appVersion.getBytes(UTF8));
			writeShortBytes(out, head);
			if (body != null) out.write(body);
			byte[] frame = buf.toByteArray();
			// The smallest frame is 4+4+4+4+2+1+4+8 = 31 bytes plus three 2-byte lengths, or 37
			// bytes. With cmdName "abc", null appVersion and head, and a 10-byte body, the length
			// is 50, so bytes 4 to 6 are 0 and byte 7 is 0x32.
			int len = frame.length;
			frame[4] = (byte) (len >>> 24);
			frame[5] = (byte) (len >>> 16);
			frame[6] = (byte) (len >>> 8);
			frame[7] = (byte) len;
			return frame;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void writeShortBytes(DataOutputStream out, byte[] b) throws IOException {
		// A null array is written as length 0. readShortBytes reads the length as unsigned, so a
		// field must stay below 65536 bytes to round-trip.
		out.writeShort(b == null ? 0 : b.length);
		if (b != null) out.write(b);
	}

	/**
	 * Reads one frame; null at the end of the stream before a frame starts. A bad magic or length
	 * throws IOException.
	 */
	public static WnsPacket read(InputStream stream) throws IOException {
		DataInputStream in = new DataInputStream(stream);
		byte[] header = new byte[8];
		// Reading a single byte first separates a clean end of stream (null) from a frame cut
		// short after it began, where readFully throws EOFException.
		int first = in.read();
		if (first < 0) return null;
		header[0] = (byte) first;
		in.readFully(header, 1, 7);
		// The length covers the whole frame, including these 8 header bytes.
		int len = ((header[4] & 0xff) << 24) | ((header[5] & 0xff) << 16) | ((header[6] & 0xff) << 8) | (header[7] & 0xff);
		if (header[0] != magic[0] || header[1] != magic[1] || header[2] != magic[2] || header[3] != magic[3]
				|| len < 37 || len > 10 * 1024 * 1024) {
			throw new IOException("bad wns frame header");
		}
		// The magic and length are already consumed, so only the rest of the frame is read, and it
		// must arrive in full.
		byte[] rest = new byte[len - 8];
		in.readFully(rest);
		DataInputStream r = new DataInputStream(new java.io.ByteArrayInputStream(rest));
		WnsPacket p = new WnsPacket();
		// The protocol version is read and discarded, so the static protocolVersion is not changed
		// by incoming frames.
		r.readInt();
		p.requestType = r.readInt();
		p.flag = r.readChar();
		p.encodeVersion = r.readByte();
		p.sequence = r.readInt();
		p.uin = r.readLong();
		p.cmdName = new String(readShortBytes(r), UTF8);
		// The appVersion field is skipped, and the static appVersion stays as set locally.
		readShortBytes(r);
		p.head = readShortBytes(r);
		// available() on a ByteArrayInputStream is the exact count of unread bytes, so the body is
		// everything after head. If an inner length runs past the frame, EOFException is thrown
		// before this point.
		p.body = new byte[r.available()];
		r.readFully(p.body);
		return p;
	}

	private static byte[] readShortBytes(DataInputStream in) throws IOException {
		byte[] b = new byte[in.readUnsignedShort()];
		in.readFully(b);
		return b;
	}
}
