/*
 * Starts a command with Runtime.exec and returns its stdout and stderr streams under "input" and
 * "error", or null if starting fails.
 */
package com.telnovel.game.media;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class CYouCMD
{
	public static Map<String, Object> runCmd(String command)
	{
		Map<String, Object> result = new HashMap<String, Object>();
		try
		{
			Process p = Runtime.getRuntime().exec(command);
			try
			{
				// Closing stdin gives the process end-of-input at once.
				p.getOutputStream().close();
			}
			catch (IOException ignored)
			{
			}
			result.put("input", p.getInputStream());
			result.put("error", p.getErrorStream());
		}
		catch (Exception e)
		{
			result = null;
		}
		return result;
	}
}
