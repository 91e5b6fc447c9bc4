/*
 * Serves two XML reports over HTTP: the configured telephony applications with their triggers,
 * session limits and scripts, and the state of each workflow engine subsystem. doGet picks the
 * report from the ReqType parameter, and doPost hands its requests to doGet. The application
 * report reads configuration objects directly, while the subsystem report reaches the engine
 * through an RMI registry whose host is the local cluster node and whose port comes from a
 * properties file. Each report is built in a StringBuffer and printed in one call, and each
 * appends its closing root tag after its catch block.
 */
package com.cisco.serviceability.snmp;

import com.cisco.app.ApplicationConfig;
import com.cisco.app.ApplicationTriggerConfig;
import com.cisco.cluster.Cluster;
import com.cisco.config.Config;
import com.cisco.config.ConfigException;
import com.cisco.crs.app.ScriptApplicationConfig;
import com.cisco.crs.cluster.config.PropertiesConfig;
import com.cisco.script.Script;
import com.cisco.wfframework.remote.engine.RemoteSubsystemState;
import com.cisco.wfframework.remote.engine.RemoteWorkflowEngine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.Naming;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

 public class SnmpServlet extends HttpServlet
 { 
	 protected static final int    DEFAULT_RMI_PORT = 1099;
	 protected static final boolean    DEFAULT_RMI_REGISTRY = true;
	 
		private ServletContext thisContext;
     
		public void init(ServletConfig config) throws ServletException
      {
	 			super.init(config);
	 			thisContext = getServletContext();
      }
     
		public void destroy()
      {
      }
     
		public void doGet(HttpServletRequest req, HttpServletResponse res)
    					throws ServletException, IOException
      {
         // The content type is set before getWriter so the writer is created with it; a missing or
         // unknown ReqType only logs, leaving the response body empty.
         res.setContentType("text/xml");
         PrintWriter out = res.getWriter();
         
         String reqType = req.getParameter("ReqType");
         if(reqType != null)
         {
         	// Matching is exact and case-sensitive, so "telephonyapps" falls through to the log
         	// branch.
         	if(reqType.equals("TelephonyApps"))
            	getTelephonyApps(out);
            else if(reqType.equals("SubsystemsStatus"))
             	getSubsystemsStatus(out);
            else
            	log("invalid request type");
         }
         else
         	log("invalid request type");
        
      }
     
      private void getTelephonyApps(PrintWriter out)
      {
	 	// entryStart begins right after the root tag, so if getAllApps itself throws, truncating
	 	// to it removes nothing.
	 	StringBuffer s = new StringBuffer("<TelephonyApps>");
	 	int entryStart = s.length();
       	try
       	{
			Config[] AppsCfgArray = ApplicationConfig.getAllApps();
			if(AppsCfgArray != null)
			{
		 		for(int i=0; i < AppsCfgArray.length; i++)
		 		{
			    	ApplicationConfig app = (ApplicationConfig) AppsCfgArray[i];
					
					// Re-marked for each application so the catch below drops only the
					// half-written entry; finished entries stay, but applications after the
					// failing one are not reported.
					entryStart = s.length();
                    s.append("<TeleApp Name =\"");
                    s.append(app.getName());
                    s.append("\" CTIRoutePoint=\"");
					
                    Config[] appTriggerCfgArray=null;
                    try
                    {
                        appTriggerCfgArray = ApplicationTriggerConfig.getAllAppTriggers(app.getName());
                    }
                    catch(ConfigException ce)
                    {
                        // When the trigger lookup throws, the CTIRoutePoint attribute gets "Not
                        // Configured" and the trigger loop below is skipped because the array
                        // stays null.
                        if(appTriggerCfgArray==null)
                        {
                            s.append("Not Configured");
                        }
                        ce.getMessage();
                    }
                    
					if(appTriggerCfgArray != null)
					{
		 				for(int j=0; j < appTriggerCfgArray.length; j++)
		 				{
			    			ApplicationTriggerConfig trigger = (ApplicationTriggerConfig) appTriggerCfgArray[j];
			    			if(trigger != null)
			    			{
                            	s.append(trigger.getName());
                            	// A comma follows every trigger except the one at the last index,
                            	// so triggers A, B and C give "A,B,C".
                            	if(j < appTriggerCfgArray.length - 1)
                                	s.append(",");
			    			}
		                }
                     }
                     
                     s.append("\" MaxSession=\"");
                     s.append(app.getMaxSessions());
                     s.append("\" Enabled=\"");
                     s.append(app.isEnabled() ? "True" : "False");
                     s.append("\" ScriptName=\"");
                     // Only this type string is cast to ScriptApplicationConfig; every other type
                     // writes "Not Applicable" into ScriptName.
                     if(app.getType().equals("Cisco Script Application"))
                    {
                         	ScriptApplicationConfig scApp = (ScriptApplicationConfig) app;
                         
						 	Script script = (Script) scApp.getScript();
						 	if(script != null)
						 	{
								String scriptName = script.getDisplayName();
							 	s.append(scriptName);
                         	}
						 	else
							 	s.append("Not Available");
                    }
                    else
                    	s.append("Not Applicable");
                    s.append("\"/>");
                   
                }
			}
			
        } 
        catch(Exception d)
        { 
        	log(getStackTrace(d));
        	// drop the entry that was being written, so the reply stays well-formed
        	s.setLength(entryStart);
        }
        s.append("</TelephonyApps>");
        out.println(s.toString());
        return;
      }
     
      private void getSubsystemsStatus(PrintWriter out)
      {
	 		StringBuffer s = new StringBuffer("<SubsystemsStatus>");
         
	 		// A null state means the engine could not be reached, and the reply is then just the
	 		// empty root element.
	 		RemoteSubsystemState subSys = getEngineRemoteSubsystemState();
	 		if(subSys != null)
	 		{	
            	try
            	{
               		Hashtable subsystemTable = (Hashtable)subSys.getSubsystemStates();
               
                	// Hashtable key order is unspecified, so Subsystem elements may come out in a
                	// different order between requests.
                	for(Enumeration e = subsystemTable.keys(); e.hasMoreElements() ;)
                    { 
                    	String key = (String)e.nextElement();
                        s.append("<Subsystem Name =\"");
                        s.append(key);
                        s.append("\" Status=\"");
                        if(subsystemTable.get(key) != null)
                            s.append((String)subsystemTable.get(key));
                        s.append("\"/>");
            		}
           		}
           		catch(Exception e)
           		{
	         		log(getStackTrace(e));
	         	}
			}
        	s.append("</SubsystemsStatus>");
        	out.println(s.toString());
			
			return;
	 	}
     
      public void doPost(HttpServletRequest req, HttpServletResponse res)
    					throws ServletException, IOException
      {
         doGet(req,res);
      }
     
      /**
       * Turns a stack trace into a string for the servlet log, because log takes a String.
       */
      private String getStackTrace(Exception e)
      {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         // Autoflush is on, so each line printStackTrace writes is flushed into the byte stream
         // before toString reads it.
         PrintWriter writer = new PrintWriter(bytes, true);
         e.printStackTrace(writer);
         return bytes.toString();
      }
		
		
   public RemoteSubsystemState getEngineRemoteSubsystemState()
         {

        // The registry binding name is the fully qualified name of the engine interface.
        RemoteWorkflowEngine rEngine = (RemoteWorkflowEngine) getRemoteObject("com.cisco.wfframework.remote.engine.RemoteWorkflowEngine");
	  if(rEngine == null)
	  {
		return null;
	  }

        RemoteSubsystemState rState = null;
        try
        {
            // Any failure of the remote call yields null, the same result callers see when the
            // lookup fails.
            rState = rEngine.getRemoteSubsystemStateInterface();
        }
        catch (Exception e)
        {
            return null;
       }
        return rState;
   }
	
 /**
  * The file name and property key are the ones getRMIPORTNO reads to find the registry port.
  */
 public static final String  APPLICATION_MADM_PROPERTYFILE = "application.MADM.properties";
 public static final String  RMIPORT_NAME                  = "com.cisco.manager.rmi.port";
 public static final int     DEFAULT_RMIPORT_NUM           = 1099;

        
  public String getRMIHOSTNAME()
  {
     // The registry is looked up on the local cluster node's computer name.
     return Cluster.getCluster().getLocalNode().getComputerName();
  }
  
  public String getRMIPORTNO()
  {
     String              sRMIPortNo = "";
     PropertiesConfig    pc = null; 
     Properties          applicationMADMPropertyFile = null;

     try
     {
          	// When the file can't be read the result stays the empty string; when the key is
          	// absent getProperty gives null. No default port is substituted in either case.
          	pc = PropertiesConfig.getPropertiesConfig(APPLICATION_MADM_PROPERTYFILE);
          	applicationMADMPropertyFile = pc.getProperties();
          	sRMIPortNo = applicationMADMPropertyFile.getProperty(RMIPORT_NAME);
                
          } catch (ConfigException ce)  {
           } catch (IOException | ClassNotFoundException je)  {
           } catch (Exception e) {
              sRMIPortNo = "";
          }

        return sRMIPortNo;
  }

  public Remote getRemoteObject(String name)
  {
    	String connectName = "rmi://" + getRMIHOSTNAME() +":"+ getRMIPORTNO() +"/" + name;		
		
		Remote obj = null;
        final int MAXRETRY = 10;
        int numRetry = 0;

        try
       {
                // retry the lookup only when the reply could not be unmarshalled
                while (numRetry < MAXRETRY)
                {
                        try
                        {
                                // A successful lookup leaves the loop at once; after ten
                                // UnmarshalExceptions the loop ends and obj is still null.
                                obj = Naming.lookup(connectName);
                                break;
                        }
                        catch (UnmarshalException ex)
                        {
                                numRetry++;
                        }
                }
          }
          catch (Exception e)
          {
            // Any other lookup failure ends the retries immediately and returns null, since obj is
            // only set on success.
            return obj;
          }
          
          return obj;
      } 
      
}
