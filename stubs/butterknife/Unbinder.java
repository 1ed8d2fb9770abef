// Stand-in for ButterKnife Unbinder (unavailable): a marker interface.
package butterknife;

/**
 * No unbind method.
 */
public interface Unbinder {
}
