/* Stand-in for profileinstaller's DiagnosticsCallback. */
package unnamed;

public interface InstallResultCallback {
    void reportResult(int result, Object extra);
}
