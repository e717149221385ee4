package unnamed;

/**
 * Empty marker type of BitsliceTransform's public constructor, which tells it apart from the
 * private one; it carries nothing.
 */
final class AccessMarker {
}
