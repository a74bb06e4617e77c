/*
 * Tests CVExperimentLabInterface against a lab that listens on port 56869. The lab is started
 * through getExperimentLab or a launched command line, reached by its RMI name, and asked for its
 * installation directory. The tests also cover the external registry process and the helpers for
 * external programs. Every test that ends a lab then calls Jvm.awaitPortFree, so the next test can
 * bind the same port. Paths that exit with 255 run in a child JVM through Jvm.run, and Jvm's main
 * picks the library call.
 */
package sydenor.experimentlab.rmi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CVExperimentLabInterfaceTest {

	/**
	 * The lab executable as a quoted command. Tests append "-r -RMI -PORT:56869", and that port
	 * must match NAME and Jvm.PORT.
	 */
	static final String LAB = "\"C:\\CVExperimentLab\\development\\bin\\CVExperimentLab.exe\"";
	/**
	 * The RMI URL under which the lab binds its server, on the same port as Jvm.PORT.
	 */
	static final String NAME = "//localhost:56869/IXRMIServer";

	@Test
	void getExperimentLabStartsTheLabAndItsServerAnswers() throws Exception {
		IXRMIServerInterface lab = CVExperimentLabInterface.getExperimentLab();

		assertNotNull(lab.openNewSimulatorGUI());
		assertNotNull(lab.newSimulatorGUI());
		assertEquals("C:\\CVExperimentLab", lab.getExperimentLabInstallationDirectory());
		lab.shutDown();
		// Blocks until nothing accepts connections on the port, so a later test can start a lab
		// there.
		Jvm.awaitPortFree();
	}

	@Test
	void getExperimentLabServerInterfaceReachesARunningLab() throws Exception {
		assertNotNull(CVExperimentLabInterface.runExternalProgram(LAB + " -r -RMI -PORT:56869"));
		// Waits for the name to be bound before the lookup on the next line tries to reach it.
		CVExperimentLabInterface.waitUntilNameBecomesBound(NAME);

		IXRMIServerInterface lab = CVExperimentLabInterface.getExperimentLabServerInterface();
		assertEquals("C:\\CVExperimentLab", lab.getExperimentLabInstallationDirectory());
		lab.shutDown();
		Jvm.awaitPortFree();
	}

	@Test
	void installationDirectoryComesFromTheRegistry() {
		assertEquals("C:\\CVExperimentLab", CVExperimentLabInterface.getExperimentLabInstallationDirectory());
	}

	@Test
	void rmiRegistryProcessTakesTheLabsBindingUntilDestroyed() throws Exception {
		Process registry = CVExperimentLabInterface.startRmiRegistryProcess();
		// Polls up to 100 times at 100 ms, about ten seconds, until a registry answers list().
		// This way the lab starts with that registry already running.
		for (int i = 0; i < 100 && !listening(); i++) {
			Thread.sleep(100);
		}
		CVExperimentLabInterface.startExternalProgramAndWaitUntilRMINameServerIsReactive(
		        LAB + " -r -RMI -PORT:56869", NAME);
		CVExperimentLabInterface.getExperimentLabServerInterface().shutDown();
		// Gives the lab time to unbind its name and end before the registry is queried.
		Thread.sleep(1000);

		// the lab has ended and unbound its name; the registry it bound into still runs
		assertEquals(0, LocateRegistry.getRegistry(Jvm.PORT).list().length);
		CVExperimentLabInterface.destroyRmiRegistryProcess(registry);
		// Waits for the destroyed registry process to end before checking that the port is free.
		registry.waitFor();
		Jvm.awaitPortFree();
	}

	/**
	 * A registry on Jvm.PORT that answers list() counts as listening. Any exception means it is
	 * not up yet.
	 */
	private static boolean listening() {
		try {
			LocateRegistry.getRegistry(Jvm.PORT).list();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Test
	void externalProgramsRunOrGiveNull() throws Exception {
		// The captured output keeps echo's trailing newline. A program that cannot start gives
		// null, not an exception.
		assertEquals("hello\n", CVExperimentLabInterface.outputFromExternalProgram("echo hello"));
		assertNull(CVExperimentLabInterface.outputFromExternalProgram("no-such-program"));

		// The second argument holds environment entries in NAME=value form, which printenv then
		// reads back.
		Process withEnv = CVExperimentLabInterface.runExternalProgram("printenv GREETING", new String[] { "GREETING=hi" });
		assertEquals("hi\n", new String(readAll(withEnv)));
		Process fromArray = CVExperimentLabInterface.runExternalProgram(new String[] { "echo", "a b" });
		assertEquals("a b\n", new String(readAll(fromArray)));
		assertNull(CVExperimentLabInterface.runExternalProgram("no-such-program"));
		assertNull(CVExperimentLabInterface.runExternalProgram("no-such-program", null));
		assertNull(CVExperimentLabInterface.runExternalProgram(new String[] { "no-such-program" }));
	}

	/**
	 * Reads stdout byte by byte to end of stream, then waits so the process has ended before the
	 * bytes are returned.
	 */
	private static byte[] readAll(Process process) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int c;
		while ((c = process.getInputStream().read()) != -1) {
			bytes.write(c);
		}
		process.waitFor();
		return bytes.toByteArray();
	}

	@Test
	void bothRegistryLookupsFallBackToWow6432NodeThenExitWith255() throws Exception {
		// Each line of stubs/registry.txt is written twice: once in the default view with a
		// "|REG_DWORD" suffix, and once under SOFTWARE\Wow6432Node\ unchanged. So only the
		// Wow6432Node lookup can find a value. STUB_REG_DATA points the child JVMs at this file.
		File wow = File.createTempFile("registry", ".txt");
		StringBuilder data = new StringBuilder();
		for (String line : Files.readAllLines(new File("stubs/registry.txt").toPath())) {
			// The default view holds the values under another type than REG_SZ.
			data.append(line).append("|REG_DWORD\n");
			data.append(line.replace("SOFTWARE\\", "SOFTWARE\\Wow6432Node\\")).append('\n');
		}
		Files.write(wow.toPath(), data.toString().getBytes());
		Map<String, String> wowOnly = Collections.singletonMap("STUB_REG_DATA", wow.getPath());

		assertEquals("C:\\CVExperimentLab\n", Jvm.run(wowOnly, "", Jvm.class.getName(), "dir").out);
		Jvm registry = Jvm.run(wowOnly, "", Jvm.class.getName(), "registry");
		assertEquals(0, registry.exitCode, registry.err);
		assertTrue(registry.out.contains("javaHome = C:\\Java\\jre1.8"), registry.out);

		// With an empty file neither view has an entry, so both lookups exit with 255 and their
		// own message.
		Files.write(wow.toPath(), new byte[0]);
		Jvm noDir = Jvm.run(wowOnly, "", Jvm.class.getName(), "dir");
		assertEquals(255, noDir.exitCode);
		assertTrue(noDir.err.contains("No Experiment-Lab installation could be detected."), noDir.err);
		Jvm noJava = Jvm.run(wowOnly, "", Jvm.class.getName(), "registry");
		assertEquals(255, noJava.exitCode);
		assertTrue(noJava.err.contains("The Java Runtime Environment could not detected."), noJava.err);
	}

	@Test
	void waitUntilNameBecomesBoundExitsAfterFiveSecondsOrAtOnceOnAMalformedName() throws Exception {
		// No lab runs, so NAME is never bound. The child gives up after at least 5000 ms with exit
		// code 255.
		Jvm neverBound = Jvm.run(Collections.emptyMap(), "", Jvm.class.getName(), "wait", NAME);
		assertEquals(255, neverBound.exitCode);
		assertTrue(neverBound.millis >= 5000, "after " + neverBound.millis + " ms");

		// "port" is no number, so the URL is malformed and the wait ends at once after zero tries.
		Jvm malformed = Jvm.run(Collections.emptyMap(), "", Jvm.class.getName(), "wait", "//localhost:port/IXRMIServer");
		assertEquals(255, malformed.exitCode);
		assertTrue(malformed.err.contains("number of tries = 0"), malformed.err);
		assertTrue(malformed.err.contains("MalformedURLException"), malformed.err);
	}
}
