/*
 * Holds the ws_port, plugins and log_path values that TUPInterfaceService.StartUp serializes to
 * JSON with Gson, so the field names become the JSON keys.
 */
package com.huawei.tup;

public class TUPInitParam 
{
	private int ws_port = 7681; 
	private int plugins = 0;  
	private String log_path = "/mnt/sdcard/tuplog";
	
	public TUPInitParam()
	{
		
	}
	
	
	public void setLogPath(String path)
	{
		log_path = path;
	}
	

	public void setPlugins(int plugin)
	{
		plugins = plugin;
	}
	
	
	
	public void setWSPort(int port)
	{
		ws_port = port;
	}
	
	
	public TUPInitParam(int tup_ws_port, String tup_log_path)
	{
		ws_port = tup_ws_port;
		log_path = tup_log_path;
	}
	
}
