// Stand-in for the platform's cluster: a single node, this machine.
package com.cisco.cluster;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Cluster {
    public static Cluster getCluster() {
        return new Cluster();
    }

    public Node getLocalNode() {
        return new Node();
    }

    public static class Node {
        public String getComputerName() {
            try {
                return InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException e) {
                return "localhost";
            }
        }
    }
}
