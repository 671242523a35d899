package unnamed;

/** Receives the speed dial's commands; see MainSpeedDialListener. */
public interface SpeedDialListener {
}
