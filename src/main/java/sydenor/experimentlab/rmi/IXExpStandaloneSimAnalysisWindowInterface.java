package sydenor.experimentlab.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This Interface extends the remote Interface {@link Remote} and features the methods for
 * experiment simulation and analysis of time series
 */
public interface IXExpStandaloneSimAnalysisWindowInterface extends Remote {

	/**
	 * Loads an experiment.
	 *
	 * @param experimentPath is the path to the experiment file, e.g. a {@code .cez} file
	 */
	void loadExperiment(String experimentPath) throws RemoteException;

	/**
	 * Runs the simulation.
	 */
	void startSimulation() throws RemoteException;

	/**
	 *
	 * @return result parameter
	 * type double
	 */
	double getSimulationTime() throws RemoteException;

	/**
	 *
	 * @return result parameter
	 * type array of strings
	 */
	String[] getOutputNames() throws RemoteException;

	/**
	 * get the value of the output 'name'
	 *
	 * result parameter
	 * type double
	 */
	double getOutputValue(String name) throws RemoteException;

	/**
	 * set the parameter 'name' to the 'value'
	 *
	 * @param value
	 * @param name
	 */
	void setParameter(String name, double value) throws RemoteException;

	/**
	 *
	 * @param n
	 * @return result parameter
	 * type array of doubles
	 */
	double[] getDataUpToIndex(int n) throws RemoteException;

	/**
	 * Resets the simulation.
	 */
	void resetSimulation() throws RemoteException;

	/**
	 * This method opens the simulation analysis widget.
	 * To close the widget, use {@link #closeWidget}
	 */
	void openWidget() throws RemoteException;

	/**
	 * This method closes the simulation analysis widget.
	 * To open the widget, use {@link #openWidget}
	 */
	void closeWidget() throws RemoteException;

	/**
	 * Starts the simulation. The simulation will only be stopped if the method
	 * {@link #stopSimulation()} is used.
	 */
	void startSimulationUntilStopped() throws RemoteException;

	/**
	 * Set the end time of the integrator
	 * @param value
	 */
	void setIntegratorEndTime(double value) throws RemoteException;

	/**
	 * Set the start time of the integrator
	 * @param value
	 */
	void setIntegratorStartTime(double value) throws RemoteException;

	/**
	 * Returns the start time of the integrator
	 * @return result parameter
	 * type double
	 */
	double getIntegratorStartTime() throws RemoteException;

	/**
	 * Returns the end time of the integrator
	 * @return result parameter
	 * type double
	 */
	double getIntegratorEndTime() throws RemoteException;

	/**
	 * Returns an array of String equal to the Parameter names
	 * @return result parameter
	 * type array of strings
	 */
	String[] getParameterNames() throws RemoteException;

	/**
	 * Sets a TPT test case given by a byte array
	 * @param testCase byte array representing the test case
	 */
	public void setTPTTestCase(byte[] testCase) throws RemoteException;

	/**
	 * Get the array of simulation results from the experiment
	 * @param name name of requested value
	 * @return result array of simulation values
	 */
	public double[] getSimulationResults(String name) throws RemoteException;

	/**
	 * Returns the current step size of the integrator
	 * @return result parameter
	 * type double
	 */
	double getIntegratorStepSize() throws RemoteException;

	/**
	 * Returns the current output step size of the integrator
	 * @return result parameter
	 * type double
	 */
	double getIntegratorOutputStepSize() throws RemoteException;


	/**
	 * stepSize parameter specifying the step size of the integrator.
	 * @param stepSize
	 */
	 void setIntegratorStepSize(double stepSize) throws RemoteException;

	/**
	 * outputStepSize parameter specifying the output step size of the integrator.
	 * @param outputStepSize
	 */
	void setIntegratorOutputStepSize(double outputStepSize) throws RemoteException;

	/**
	 * Stops a simulation that was started using {@link #startSimulationUntilStopped()}
	 */
	void stopSimulation() throws RemoteException;

	/**
	 * Starts the simulation and runs it until the given simulation time.
	 */
	void startSimulationUntil(double time) throws RemoteException;


	/**
	 * This method closes the Simulator Analysis Interface.
	 */
	void shutDown() throws RemoteException;
}
