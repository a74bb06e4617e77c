/*
 * Launches the lab application through the helper class and opens a simulator window over RMI. It
 * loads an experiment file from the installation directory, sets the step sizes and one parameter,
 * and runs the simulation. It then prints the first output's values against time, waits for ENTER
 * and shuts the remote window down.
 */
import sydenor.experimentlab.rmi.CVExperimentLabInterface;
import sydenor.experimentlab.rmi.IXExpStandaloneSimAnalysisWindowInterface;
import sydenor.experimentlab.rmi.IXRMIServerInterface;

import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;

public class ELRmiClientExampleSimulation implements Remote {

	public static void main(String[] args) throws NotBoundException,
	                                       MalformedURLException, RemoteException {

		// Echoes any command-line arguments; nothing else reads them.
		for (String arg : args) {
			System.out.println(arg);
		}
		// getExperimentLab starts the application process and blocks until its RMI name is bound,
		// ending the JVM if that does not happen in time.
		IXRMIServerInterface experimentLab = CVExperimentLabInterface.getExperimentLab();
		System.out.println("Starting CVExperimentLab...");
		IXExpStandaloneSimAnalysisWindowInterface simulatorWindow = experimentLab
		        .openNewSimulatorGUI();

		// Build an absolute path to the experiment inside the installation directory
		String experimentLabInstallationDirectory = CVExperimentLabInterface.getExperimentLabInstallationDirectory();
		// Backslash separators match the Windows-style directory read from the registry.
		String experimentPath = experimentLabInstallationDirectory
				+ "\\experiments" + "\\SinglePendulumHcs.cez";
		System.out.println("Loading experiment " + experimentPath);

		try {
			simulatorWindow.loadExperiment(experimentPath);
			System.out.println("Starting simulation...");
			// Set the integrator step sizes
			simulatorWindow.setIntegratorStepSize(0.001);
			// An integrator step of 0.001 and an output step of 0.1 give about one stored sample per
			// 100 integration steps.
			simulatorWindow.setIntegratorOutputStepSize(0.1);

			// Set a model parameter
			simulatorWindow.setParameter("d", 0.21);

			simulatorWindow.startSimulationUntilStopped();
			String[] outputNames = simulatorWindow.getOutputNames();
			double[] simulationResults_t = simulatorWindow.getSimulationResults("t");
			double[] simulationResults_x = simulatorWindow
			        .getSimulationResults(outputNames[0]);
			System.out.println();
			System.out.println("Values of " + outputNames[0] + " over time: ");
			// The loop bound comes from the output array, and the same index reads the time array, so
			// both are read as series of equal length.
			for (int i = 0; i < simulationResults_x.length; i++) {
				// One decimal place, e.g. a time of 0.30000000000000004 prints as 0.3.
				System.out.format("%.1f", simulationResults_t[i]);
				System.out.println("\t " + simulationResults_x[i]);
			}
			System.out
			        .println("Demo finished. Press ENTER to close CVExperimentLab.");
			try {
				// Blocks until a byte arrives on stdin so the remote window stays open; a read error
				// also falls through to shutDown.
				System.in.read();
			} catch (IOException e) {
			}
		} finally {
			// Also reached when a remote call above throws, so the window and the lab close.
			simulatorWindow.shutDown();
		}

	}

}
