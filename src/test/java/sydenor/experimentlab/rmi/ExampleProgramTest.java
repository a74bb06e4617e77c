/*
 * Runs the ELRmiClientExampleSimulation main in a child JVM and checks its exit code and its
 * printed time series. A newline on stdin answers its Enter prompt. The second test hides the
 * experiment file so that loading fails.
 */
package sydenor.experimentlab.rmi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class ExampleProgramTest {

	@Test
	void examplePrintsFirstOutputOverTimeAndClosesLabOnEnter() throws Exception {
		Jvm example = Jvm.run(Collections.emptyMap(), "\n", "ELRmiClientExampleSimulation");

		assertEquals(0, example.exitCode, example.err);
		// Takes the text after the "over time:" header and splits it into lines. The first three
		// must start with 0.0, 0.1 and 0.2, each followed by a tab.
		String[] series = example.out.split("over time: \\R")[1].split("\\R");
		assertTrue(series[0].startsWith("0.0\t "), series[0]);
		assertTrue(series[1].startsWith("0.1\t "), series[1]);
		assertTrue(series[2].startsWith("0.2\t "), series[2]);
		assertTrue(example.out.contains("Press ENTER to close CVExperimentLab."));
		Jvm.awaitPortFree();
	}

	@Test
	void exampleShutsTheWindowDownWhenTheExperimentCannotBeLoaded() throws Exception {
		File experiment = new File("stubs/C/CVExperimentLab/experiments/SinglePendulumHcs.cez");
		File aside = new File(experiment.getPath() + ".aside");
		// Moves the file aside. The finally block moves it back even when an assertion fails, so
		// later tests still find it.
		assertTrue(experiment.renameTo(aside));
		try {
			// Empty stdin: the run is expected to fail before any prompt is answered.
			Jvm example = Jvm.run(Collections.emptyMap(), "", "ELRmiClientExampleSimulation");

			assertNotEquals(0, example.exitCode);
			assertTrue(example.err.contains("cannot load experiment"), example.err);
			Jvm.awaitPortFree();
		} finally {
			assertTrue(aside.renameTo(experiment));
		}
	}
}
