/*
 * Stand-in for the lab application's RMI server, which is a Windows host program these machines
 * lack. Started by stubs/lab with "-r -RMI -PORT:n": it binds the name IXRMIServer into the RMI
 * registry on that port, creating the registry when none runs there yet. Each opened simulator
 * window is an IXExpStandaloneSimAnalysisWindowRMI; there is no GUI, a line is printed instead.
 */
package sydenor.experimentlab.rmi;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;

public class IXRMIServer extends UnicastRemoteObject implements IXRMIServerInterface {

	private static final long serialVersionUID = 1L;

	/**
	 * The stubs/ folder: holds the registry data file and the install tree under C/.
	 */
	static final File STUBS = new File(System.getProperty("stubs.dir", "stubs"));

	private static Registry registry;
	private static int openWindows;

	protected IXRMIServer() throws RemoteException {
		super();
	}

	public static void main(String[] args) throws Exception {
		int port = Registry.REGISTRY_PORT;
		for (String arg : args) {
			if (arg.startsWith("-PORT:")) {
				port = Integer.parseInt(arg.substring("-PORT:".length()));
			}
		}
		try {
			registry = LocateRegistry.createRegistry(port);
		} catch (ExportException e) {
			// a registry already runs on this port, e.g. one from startRmiRegistryProcess()
			registry = LocateRegistry.getRegistry(port);
		}
		registry.rebind("IXRMIServer", new IXRMIServer());
		System.out.println("IXRMIServer bound on port " + port);
	}

	@Override
	public IXExpStandaloneSimAnalysisWindowInterface newSimulatorGUI() throws RemoteException {
		return openWindow();
	}

	@Override
	public IXExpStandaloneSimAnalysisWindowInterface openNewSimulatorGUI() throws RemoteException {
		return openWindow();
	}

	private static synchronized IXExpStandaloneSimAnalysisWindowInterface openWindow() throws RemoteException {
		IXExpStandaloneSimAnalysisWindowRMI window = new IXExpStandaloneSimAnalysisWindowRMI();
		openWindows++;
		System.out.println("simulator window opened");
		return window;
	}

	/**
	 * Called by a window's shutDown; the process ends when no window is left open.
	 */
	static synchronized void windowClosed() {
		if (--openWindows == 0) {
			exitAfterAnswer();
		}
	}

	@Override
	public void shutDown() throws RemoteException {
		exitAfterAnswer();
	}

	/**
	 * Lets the current call answer its caller, then unbinds the name and ends the process.
	 */
	private static void exitAfterAnswer() {
		new Thread(() -> {
			try {
				Thread.sleep(200);
				registry.unbind("IXRMIServer");
			} catch (Exception e) {
				// ending anyway
			}
			System.exit(0);
		}).start();
	}

	@Override
	public String getExperimentLabInstallationDirectory() throws RemoteException {
		String data = System.getenv("STUB_REG_DATA");
		try {
			for (String line : Files.readAllLines(data != null ? new File(data).toPath()
			        : new File(STUBS, "registry.txt").toPath())) {
				String[] entry = line.split("\\|", 3);
				if (entry.length == 3 && entry[1].equals("ExperimentLabRoot")) {
					return entry[2];
				}
			}
		} catch (IOException e) {
			throw new RemoteException("cannot read registry data", e);
		}
		throw new RemoteException("no ExperimentLabRoot in registry data");
	}
}
