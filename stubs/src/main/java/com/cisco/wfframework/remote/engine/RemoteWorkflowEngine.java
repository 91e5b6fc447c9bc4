// Stand-in for the workflow engine's remote interface.
package com.cisco.wfframework.remote.engine;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteWorkflowEngine extends Remote {
    RemoteSubsystemState getRemoteSubsystemStateInterface() throws RemoteException;
}
