/*
 * A component that the home has at a higher version than a patch was made for.
 */
package oracle.opatch;

/**
 * A patch component installed in the home at a higher version than the patch names.
 */
public class PatchComponentHigherVersionFound extends PatchComponent
{
    /**
     * @param name name of the component
     * @param version version installed in the home
     * @param required whether the patch requires the component
     */
    public PatchComponentHigherVersionFound(String name, String version, boolean required)
    {
        super(name, version, required);
    }
}
