/*
 * Runs one lab for the whole class. startLab opens a spare window that stays open until endLab
 * shuts the lab down and waits for the port. Each test gets its own window from loaded(), with the
 * pendulum experiment loaded. It drives integrator settings, runs, parameters, results and errors
 * through remote calls, then shuts that window down.
 */
package sydenor.experimentlab.rmi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.rmi.RemoteException;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SimulatorWindowTest {

	/**
	 * A Windows path, passed to the lab as it stands.
	 */
	static final String EXPERIMENT = "C:\\CVExperimentLab\\experiments\\SinglePendulumHcs.cez";

	static IXRMIServerInterface lab;

	@BeforeAll
	static void startLab() throws Exception {
		lab = CVExperimentLabInterface.getExperimentLab();
		// the lab ends when its last window shuts down: this one stays open until endLab
		lab.newSimulatorGUI();
	}

	@AfterAll
	static void endLab() throws Exception {
		lab.shutDown();
		Jvm.awaitPortFree();
	}

	/**
	 * Opens a new window on each call, so no two tests share simulation state.
	 */
	private IXExpStandaloneSimAnalysisWindowInterface loaded() throws RemoteException {
		IXExpStandaloneSimAnalysisWindowInterface window = lab.openNewSimulatorGUI();
		window.loadExperiment(EXPERIMENT);
		return window;
	}

	@Test
	void simulationRunsResetsAndStops() throws Exception {
		IXExpStandaloneSimAnalysisWindowInterface window = loaded();
		assertTrue(Arrays.asList(window.getParameterNames()).contains("d"));
		window.setIntegratorStartTime(1.0);
		window.setIntegratorEndTime(3.0);
		window.setIntegratorStepSize(0.005);
		window.setIntegratorOutputStepSize(0.5);
		assertEquals(1.0, window.getIntegratorStartTime());
		assertEquals(3.0, window.getIntegratorEndTime());
		assertEquals(0.005, window.getIntegratorStepSize());
		assertEquals(0.5, window.getIntegratorOutputStepSize());
		// Resetting applies the new start time, so the run starts at 1.0 with one sample. With end
		// 3.0 and output step 0.5, samples come at 1.0, 1.5, 2.0, 2.5 and 3.0.
		window.resetSimulation();

		window.startSimulationUntil(2.0);
		assertEquals(2.0, window.getSimulationTime(), 1e-9);
		// Continues from 2.0 instead of restarting, so the samples stay one series up to 3.0.
		window.startSimulation();
		assertEquals(3.0, window.getSimulationTime(), 1e-9);
		assertArrayEquals(new double[] { 1.0, 1.5, 2.0, 2.5, 3.0 }, window.getSimulationResults("t"), 1e-9);
		window.resetSimulation();
		assertEquals(1.0, window.getSimulationTime());
		// After a reset only the start sample is left.
		assertEquals(1, window.getSimulationResults("t").length);

		// An end time of 1e6 keeps the run going. A second thread calls stopSimulation after 500
		// ms while startSimulationUntilStopped blocks this thread. The check shows the run stopped
		// between start and end.
		window.setIntegratorEndTime(1e6);
		new Thread(() -> {
			try {
				Thread.sleep(500);
				window.stopSimulation();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}).start();
		window.startSimulationUntilStopped();
		assertTrue(window.getSimulationTime() > 1.0 && window.getSimulationTime() < 1e6);
		window.shutDown();
	}

	@Test
	void resultsFollowTheModelAndLargerDampingDampsFaster() throws Exception {
		double[] swing = new double[2];
		for (int i = 0; i < 2; i++) {
			IXExpStandaloneSimAnalysisWindowInterface window = loaded();
			// The first pass uses d = 0.1 and the second d = 1.0.
			window.setParameter("d", i == 0 ? 0.1 : 1.0);
			window.startSimulation();
			String[] names = window.getOutputNames();
			double[] angle = window.getSimulationResults(names[0]);
			assertEquals(window.getSimulationResults("t").length, angle.length);
			// The run ended at the end time, so the last stored sample equals the current output
			// value.
			assertEquals(angle[angle.length - 1], window.getOutputValue(names[0]));
			// Index 1 means the first two outputs, in getOutputNames order.
			assertArrayEquals(new double[] { window.getOutputValue(names[0]), window.getOutputValue(names[1]) },
			        window.getDataUpToIndex(1));
			// Largest absolute angle over the second half of the samples. With 10 samples, that is
			// indices 5 to 9.
			for (int k = angle.length / 2; k < angle.length; k++) {
				swing[i] = Math.max(swing[i], Math.abs(angle[k]));
			}
			window.shutDown();
		}
		// The larger damping must at least halve the late swing.
		assertTrue(swing[1] < swing[0] / 2, Arrays.toString(swing));
	}

	@Test
	void widgetAndTestCaseCallsAreAccepted() throws Exception {
		IXExpStandaloneSimAnalysisWindowInterface window = loaded();
		window.openWidget();
		window.closeWidget();
		window.setTPTTestCase(new byte[] { 1, 2, 3 });
		window.shutDown();
	}

	@Test
	void missingFileUnknownParameterAndUnknownResultAreRemoteExceptions() throws Exception {
		IXExpStandaloneSimAnalysisWindowInterface window = loaded();
		// Each bad name must fail with RemoteException. The window is then still shut down
		// normally.
		assertThrows(RemoteException.class, () -> window.loadExperiment("C:\\CVExperimentLab\\experiments\\None.cez"));
		assertThrows(RemoteException.class, () -> window.setParameter("no-such-parameter", 1.0));
		assertThrows(RemoteException.class, () -> window.getSimulationResults("no-such-output"));
		window.shutDown();
	}
}
