package unnamed;

/**
 * One round over a block: StateMixer and BitsliceTransform both rewrite the fields of their shared
 * state object in place.
 */
public interface BlockTransform {
	void transform(byte[] input, byte[] output);
}
