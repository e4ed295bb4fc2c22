/*
 * A component that a patch needs and the home lacks.
 */
package oracle.opatch;

/**
 * A patch component that is not installed in the home at the version the patch needs.
 */
public class PatchComponentMissing extends PatchComponent
{
    /**
     * @param name name of the component
     * @param version version the patch needs
     * @param required whether the patch requires the component
     */
    public PatchComponentMissing(String name, String version, boolean required)
    {
        super(name, version, required);
    }
}
