/*
 * Client-side proxy that forwards each IXRMIServerInterface call through the RemoteRef handed to
 * the constructor. The static initializer looks up the four Method objects once, when the class
 * loads. Each call then passes its Method, no arguments and a fixed long to ref.invoke, and casts
 * the returned object. The two window-returning calls retry unmarshalling failures, while shutDown
 * and getExperimentLabInstallationDirectory make one attempt. All four rethrow runtime and remote
 * exceptions unchanged and wrap any other checked exception in UnexpectedException.
 */
package sydenor.experimentlab.rmi;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class IXRMIServer_Stub extends RemoteStub implements Remote, IXRMIServerInterface {

	/**
	 * Fixed so that both sides must carry the same value to deserialize a serialized stub.
	 */
	private static final long serialVersionUID = 2L;
	private static Method $method_newSimulatorGUI_0;
	private static Method $method_shutDown_1;
	private static Method $method_openNewSimulatorGUI_2;
	private static Method $method_getExperimentLabInstallationDirectory_3;

	/**
	 * Every invoke below goes through the ref field that RemoteStub keeps from this constructor.
	 */
	public IXRMIServer_Stub(RemoteRef ref) {
		super(ref);
	}

	static {
		try {
			$method_newSimulatorGUI_0 = IXRMIServerInterface.class.getMethod("newSimulatorGUI", new Class[] {});
			$method_shutDown_1 = IXRMIServerInterface.class.getMethod("shutDown", new Class[] {});
			$method_openNewSimulatorGUI_2 = IXRMIServerInterface.class.getMethod("openNewSimulatorGUI", new Class[] {});
			$method_getExperimentLabInstallationDirectory_3 = IXRMIServerInterface.class
					.getMethod("getExperimentLabInstallationDirectory", new Class[] {});
		} catch (NoSuchMethodException e) {
			// A missing interface method would leave a Method field null, so class loading fails
			// here instead.
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}

	@Override
	public IXExpStandaloneSimAnalysisWindowInterface newSimulatorGUI() throws RemoteException {

		try {
			Object $result = null;
			boolean $completed = false;
			// Counts failed attempts, so the 51st UnmarshalException is rethrown: at most 51
			// invokes and about 5 seconds of sleeping in total.
			int trycount = 0;
			// retry on unmarshalling failures, giving up after 50 retries
			do {
				try {
					$result = ref.invoke(this, $method_newSimulatorGUI_0, null,
							3707344692016459486L);
					$completed = true;
				} catch (UnmarshalException e) {
					trycount++;
					if (trycount <= 50) {
						System.out.println("newSimulatorGUI caused UnmarshalException, trying again in 100 ms ...");
						try {
							// An interrupt restores the thread's interrupt flag and ends the
							// retries with the last UnmarshalException.
							Thread.sleep(100);
						} catch (InterruptedException localInterruptedException) {
							Thread.currentThread().interrupt();
							throw e;
						}
					} else {
						// UnmarshalException is a RemoteException, so the outer handler passes it
						// on unchanged.
						throw e;
					}
				}
			} while (!$completed);

			return (IXExpStandaloneSimAnalysisWindowInterface) $result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			// Reached only by a checked exception that the interface does not declare.
			throw new UnexpectedException("undeclared checked exception", e);
		}

	}

	@Override
	public void shutDown() throws RemoteException {
		try {
			// Single attempt, so an UnmarshalException reaches the caller at once, and any
			// returned value is dropped.
			this.ref.invoke(this, $method_shutDown_1, null, 8641904352811051448L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}

	}

	@Override
	public IXExpStandaloneSimAnalysisWindowInterface openNewSimulatorGUI() throws RemoteException {

		try {
			Object $result = null;
			boolean $completed = false;
			int trycount = 0;
			// retry on unmarshalling failures, giving up after 50 retries
			do {
				try {
					$result = ref.invoke(this, $method_openNewSimulatorGUI_2,
							null, 9016672967858297500L);
					$completed = true;
				} catch (UnmarshalException e) {
					trycount++;
					if (trycount <= 50) {
						System.out.println("openNewSimulatorGUI caused UnmarshalException, trying again in 100 ms ...");
						try {
							Thread.sleep(100);
						} catch (InterruptedException localInterruptedException) {
							Thread.currentThread().interrupt();
							throw e;
						}
					} else {
						throw e;
					}
				}
			} while (!$completed);

			return (IXExpStandaloneSimAnalysisWindowInterface) $result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}

	}

	@Override
	public String getExperimentLabInstallationDirectory() throws RemoteException {
		try {
			// Single attempt with no retry loop; a null result casts to a null String.
			Object $result = ref.invoke(this, $method_getExperimentLabInstallationDirectory_3, null,
					6083584804012639257L);
			return (String) $result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

}
