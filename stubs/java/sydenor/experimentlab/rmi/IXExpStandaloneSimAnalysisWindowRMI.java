/*
 * Stand-in for the lab application's simulator window (a Windows host program these machines
 * lack). It loads a plain-text .cez model from the install tree under stubs/C/, evaluates its
 * expressions with exp4j and integrates it with a fixed-step RK4, storing t and every output at the
 * start time and then every output step. There is no GUI: widget calls only print a line.
 */
package sydenor.experimentlab.rmi;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

public class IXExpStandaloneSimAnalysisWindowRMI extends UnicastRemoteObject
        implements IXExpStandaloneSimAnalysisWindowInterface {

	private static final long serialVersionUID = 1L;

	private final Map<String, Double> parameters = new LinkedHashMap<>();
	private final Map<String, String> stateSources = new LinkedHashMap<>();
	private final Map<String, String> outputSources = new LinkedHashMap<>();
	private final List<Double> initialStates = new ArrayList<>();
	private Expression[] derivatives;
	private Expression[] outputs;
	private String[] stateNames;

	private double startTime, endTime, stepSize, outputStepSize;
	private volatile double time;
	private double[] states;
	private final List<Double> sampleTimes = new ArrayList<>();
	private final List<double[]> samples = new ArrayList<>();
	private volatile boolean stopRequested;

	private boolean widgetOpen;
	private byte[] testCase;

	protected IXExpStandaloneSimAnalysisWindowRMI() throws RemoteException {
		super();
	}

	@Override
	public synchronized void loadExperiment(String experimentPath) throws RemoteException {
		// C:\dir\file.cez stands in stubs/C/dir/file.cez
		File file = new File(IXRMIServer.STUBS, experimentPath.replaceFirst("^([A-Za-z]):", "$1").replace('\\', '/'));
		List<String> lines;
		try {
			lines = Files.readAllLines(file.toPath());
		} catch (IOException e) {
			throw new RemoteException("cannot load experiment " + experimentPath, e);
		}
		parameters.clear();
		stateSources.clear();
		outputSources.clear();
		initialStates.clear();
		for (String line : lines) {
			String[] f = line.trim().split("\\s+", 4);
			switch (f[0]) {
			case "parameter":
				parameters.put(f[1], Double.parseDouble(f[2]));
				break;
			case "state":
				initialStates.add(Double.parseDouble(f[2]));
				stateSources.put(f[1], f[3]);
				break;
			case "output":
				outputSources.put(f[1], line.trim().split("\\s+", 3)[2]);
				break;
			case "start":
				startTime = Double.parseDouble(f[1]);
				break;
			case "end":
				endTime = Double.parseDouble(f[1]);
				break;
			case "step":
				stepSize = Double.parseDouble(f[1]);
				break;
			case "outputstep":
				outputStepSize = Double.parseDouble(f[1]);
				break;
			default:
				// comments and blank lines
			}
		}
		stateNames = stateSources.keySet().toArray(new String[0]);
		Set<String> variables = new HashSet<>(parameters.keySet());
		variables.addAll(stateSources.keySet());
		variables.add("t");
		derivatives = build(stateSources, variables);
		outputs = build(outputSources, variables);
		System.out.println("experiment loaded: " + experimentPath);
		resetSimulation();
	}

	private static Expression[] build(Map<String, String> sources, Set<String> variables) {
		List<Expression> built = new ArrayList<>();
		for (String source : sources.values()) {
			built.add(new ExpressionBuilder(source).variables(variables).build());
		}
		return built.toArray(new Expression[0]);
	}

	private double evaluate(Expression expression, double t, double[] x) {
		expression.setVariables(parameters);
		expression.setVariable("t", t);
		for (int i = 0; i < x.length; i++) {
			expression.setVariable(stateNames[i], x[i]);
		}
		return expression.evaluate();
	}

	private double[] derivative(double t, double[] x) {
		double[] dx = new double[x.length];
		for (int i = 0; i < x.length; i++) {
			dx[i] = evaluate(derivatives[i], t, x);
		}
		return dx;
	}

	private double[] offset(double[] x, double[] dx, double h) {
		double[] y = x.clone();
		for (int i = 0; i < y.length; i++) {
			y[i] += h * dx[i];
		}
		return y;
	}

	private double[] currentOutputs() {
		double[] values = new double[outputs.length];
		for (int i = 0; i < outputs.length; i++) {
			values[i] = evaluate(outputs[i], time, states);
		}
		return values;
	}

	private void sample() {
		sampleTimes.add(time);
		samples.add(currentOutputs());
	}

	private double nextSampleTime() {
		return sampleTimes.get(sampleTimes.size() - 1) + outputStepSize;
	}

	/**
	 * Integrates with RK4 up to the given time, landing on every output step to store a sample.
	 */
	private void runUntil(double until, boolean stoppable) {
		final double eps = 1e-9;
		while (time < until - eps && !(stoppable && stopRequested)) {
			double nextSampleTime = nextSampleTime();
			double h = Math.min(stepSize, Math.min(nextSampleTime, until) - time);
			double[] k1 = derivative(time, states);
			double[] k2 = derivative(time + h / 2, offset(states, k1, h / 2));
			double[] k3 = derivative(time + h / 2, offset(states, k2, h / 2));
			double[] k4 = derivative(time + h, offset(states, k3, h));
			for (int i = 0; i < states.length; i++) {
				states[i] += h / 6 * (k1[i] + 2 * k2[i] + 2 * k3[i] + k4[i]);
			}
			time += h;
			if (time > nextSampleTime - eps) {
				time = nextSampleTime;
				sample();
			}
		}
	}

	@Override
	public synchronized void startSimulation() throws RemoteException {
		runUntil(endTime, false);
	}

	@Override
	public synchronized void startSimulationUntil(double until) throws RemoteException {
		runUntil(until, false);
	}

	@Override
	public synchronized void startSimulationUntilStopped() throws RemoteException {
		stopRequested = false;
		runUntil(endTime, true);
	}

	/**
	 * Not synchronized: it is called by another caller while a run holds the lock.
	 */
	@Override
	public void stopSimulation() throws RemoteException {
		stopRequested = true;
	}

	@Override
	public synchronized void resetSimulation() throws RemoteException {
		time = startTime;
		states = new double[initialStates.size()];
		for (int i = 0; i < states.length; i++) {
			states[i] = initialStates.get(i);
		}
		sampleTimes.clear();
		samples.clear();
		sample();
	}

	@Override
	public double getSimulationTime() throws RemoteException {
		return time;
	}

	@Override
	public synchronized String[] getParameterNames() throws RemoteException {
		return parameters.keySet().toArray(new String[0]);
	}

	@Override
	public synchronized void setParameter(String name, double value) throws RemoteException {
		if (!parameters.containsKey(name)) {
			throw new RemoteException("unknown parameter " + name);
		}
		parameters.put(name, value);
	}

	@Override
	public synchronized String[] getOutputNames() throws RemoteException {
		return outputSources.keySet().toArray(new String[0]);
	}

	private int outputIndex(String name) throws RemoteException {
		int index = new ArrayList<>(outputSources.keySet()).indexOf(name);
		if (index < 0) {
			throw new RemoteException("unknown output " + name);
		}
		return index;
	}

	@Override
	public synchronized double getOutputValue(String name) throws RemoteException {
		return currentOutputs()[outputIndex(name)];
	}

	@Override
	public synchronized double[] getDataUpToIndex(int n) throws RemoteException {
		double[] values = currentOutputs();
		double[] result = new double[n + 1];
		System.arraycopy(values, 0, result, 0, n + 1);
		return result;
	}

	@Override
	public synchronized double[] getSimulationResults(String name) throws RemoteException {
		int index = name.equals("t") ? -1 : outputIndex(name);
		double[] result = new double[samples.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = index < 0 ? sampleTimes.get(i) : samples.get(i)[index];
		}
		return result;
	}

	@Override
	public synchronized void setIntegratorStartTime(double value) throws RemoteException {
		startTime = value;
	}

	@Override
	public synchronized double getIntegratorStartTime() throws RemoteException {
		return startTime;
	}

	@Override
	public synchronized void setIntegratorEndTime(double value) throws RemoteException {
		endTime = value;
	}

	@Override
	public synchronized double getIntegratorEndTime() throws RemoteException {
		return endTime;
	}

	@Override
	public synchronized void setIntegratorStepSize(double value) throws RemoteException {
		stepSize = value;
	}

	@Override
	public synchronized double getIntegratorStepSize() throws RemoteException {
		return stepSize;
	}

	@Override
	public synchronized void setIntegratorOutputStepSize(double value) throws RemoteException {
		outputStepSize = value;
	}

	@Override
	public synchronized double getIntegratorOutputStepSize() throws RemoteException {
		return outputStepSize;
	}

	@Override
	public synchronized void openWidget() throws RemoteException {
		widgetOpen = true;
		System.out.println("widget opened");
	}

	@Override
	public synchronized void closeWidget() throws RemoteException {
		widgetOpen = false;
		System.out.println("widget closed");
	}

	@Override
	public synchronized void setTPTTestCase(byte[] testCase) throws RemoteException {
		this.testCase = testCase;
		System.out.println("TPT test case set, " + testCase.length + " bytes");
	}

	@Override
	public void shutDown() throws RemoteException {
		UnicastRemoteObject.unexportObject(this, true);
		System.out.println("simulator window closed");
		IXRMIServer.windowClosed();
	}
}
