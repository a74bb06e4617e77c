/*
 * Declares the remote calls a client can make on the server: create or open a simulator window,
 * shut down, and read the installation directory.
 */
package sydenor.experimentlab.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IXRMIServerInterface extends Remote {
	
	public IXExpStandaloneSimAnalysisWindowInterface newSimulatorGUI() throws RemoteException;
	
	public void shutDown() throws RemoteException;
	
	public IXExpStandaloneSimAnalysisWindowInterface openNewSimulatorGUI() throws RemoteException;
	
	public String getExperimentLabInstallationDirectory() throws RemoteException;
}
