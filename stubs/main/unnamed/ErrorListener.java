// Stand-in for the failure listener of the shrunk review library that zzj reports to (not served
// under this name).
package unnamed;

public interface ErrorListener {
    void reportFailure(Exception e);
}
