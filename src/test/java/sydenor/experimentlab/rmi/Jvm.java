/*
 * Starts a child JVM with the compiled main and test classes on its class path. Stdin comes from a
 * temp file, and stdout and stderr go to temp files that are read back once the child has exited.
 * The result also holds the child's exit code and its run time in milliseconds. main maps its
 * first argument to one call: "dir", "registry", or else the name wait, which takes the second
 * argument.
 */
package sydenor.experimentlab.rmi;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Test helper: runs a main class of this project in its own JVM (for the paths that end in
 * System.exit), and waits until the lab's port is free again. Its main calls one library method.
 */
final class Jvm {

	static final int PORT = 56869;

	int exitCode;
	String out;
	String err;
	long millis;

	static Jvm run(Map<String, String> env, String stdin, String... args) throws Exception {
		// Uses the java binary of the running JVM. The class path entries are relative, so the
		// child must start from the project root.
		List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
		        "-cp", "target/classes" + File.pathSeparator + "target/test-classes"));
		command.addAll(Arrays.asList(args));
		ProcessBuilder builder = new ProcessBuilder(command);
		// The given entries are added to the inherited environment and replace entries of the same
		// name.
		builder.environment().putAll(env);
		File in = File.createTempFile("stdin", ".txt");
		File out = File.createTempFile("stdout", ".txt");
		File err = File.createTempFile("stderr", ".txt");
		Files.write(in.toPath(), stdin.getBytes(StandardCharsets.UTF_8));
		// Redirecting to files, not pipes, means the child never waits on a pipe nobody reads. The
		// files are read after waitFor.
		builder.redirectInput(in).redirectOutput(out).redirectError(err);
		Jvm result = new Jvm();
		// millis counts from process start to exit. The five-second wait test relies on this.
		long t0 = System.currentTimeMillis();
		result.exitCode = builder.start().waitFor();
		result.millis = System.currentTimeMillis() - t0;
		result.out = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
		result.err = new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8);
		return result;
	}

	/**
	 * A successful connect means something still listens, so it sleeps 100 ms and tries again. The
	 * first refused connect returns. After 100 tries, about ten seconds, the test fails.
	 */
	static void awaitPortFree() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("localhost", PORT)) {
				Thread.sleep(100);
			} catch (IOException e) {
				return;
			}
		}
		fail("port " + PORT + " still in use");
	}

	public static void main(String[] args) throws Exception {
		if (args[0].equals("dir")) {
			System.out.println(CVExperimentLabInterface.getExperimentLabInstallationDirectory());
		} else if (args[0].equals("registry")) {
			Process registry = CVExperimentLabInterface.startRmiRegistryProcess();
			CVExperimentLabInterface.destroyRmiRegistryProcess(registry);
			registry.waitFor();
		} else {
			CVExperimentLabInterface.waitUntilNameBecomesBound(args[1]);
		}
	}
}
