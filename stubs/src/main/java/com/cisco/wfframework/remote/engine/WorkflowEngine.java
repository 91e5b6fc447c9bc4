// Stand-in for the workflow engine: serves RemoteWorkflowEngine over RMI on the port of
// application.MADM.properties, with the subsystem states of subsystems.properties
// (subsystem name = status), read from the configuration folder at each call.
package com.cisco.wfframework.remote.engine;

import com.cisco.config.Config;
import com.cisco.config.ConfigException;
import com.cisco.crs.cluster.config.PropertiesConfig;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

public class WorkflowEngine implements RemoteWorkflowEngine, RemoteSubsystemState {
    public RemoteSubsystemState getRemoteSubsystemStateInterface() {
        return this;
    }

    public Hashtable getSubsystemStates() throws RemoteException {
        try {
            return new Hashtable<>(Config.load("subsystems.properties"));
        } catch (ConfigException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    /** Starts the engine; it runs until the JVM is stopped. */
    public static void main(String[] args) throws Exception {
        String port = PropertiesConfig.getPropertiesConfig("application.MADM.properties")
                .getProperties().getProperty("com.cisco.manager.rmi.port");
        Registry registry = LocateRegistry.createRegistry(Integer.parseInt(port));
        registry.rebind(RemoteWorkflowEngine.class.getName(), UnicastRemoteObject.exportObject(new WorkflowEngine(), 0));
        System.out.println("workflow engine stand-in listening on port " + port);
    }
}
