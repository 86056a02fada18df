package com.tencent.wns.data.protocol;

/**
 * Plain holder for one packet's fields. Each field stays at zero, null or empty until its setter
 * is called.
 */
public class WnsPacket {
   
    private static String streamName = "Stream";
    
    /**
     * Protocol version, magic and app version are static, so changing one affects every packet in
     * the process.
     */
    public static int protocolVersion = 0x00010002; 
    public static final byte[] magic = new byte[]{0x77, 0x6e, 0x73, 0x00};
    protected static String appVersion = "V1_AND_QZ_3.5.3_610_YYB_D";
    
    protected int requestType = 0x00;
    /**
     * flag is a 16-bit unsigned char, unlike the signed byte encodeVersion.
     */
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
}
