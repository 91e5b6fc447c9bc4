// Stand-in for the workflow engine's remote subsystem states.
package com.cisco.wfframework.remote.engine;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

public interface RemoteSubsystemState extends Remote {
    /** Subsystem name to status. */
    Hashtable getSubsystemStates() throws RemoteException;
}
