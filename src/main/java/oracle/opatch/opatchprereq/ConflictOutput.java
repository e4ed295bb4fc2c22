/*
 * Sorts the patches of a multi-patch session into those that can be applied now, those not
 * needed and the installed ones to roll back, and fails when conflicts remain.
 */
package oracle.opatch.opatchprereq;

import oracle.opatch.OneOffEntry;

/**
 * Outcome of the conflict checks of a multi-patch session.
 */
public class ConflictOutput extends PrereqResult
{
    private OneOffEntry[] canGoNow = new OneOffEntry[0];
    private OneOffEntry[] notNeeded = new OneOffEntry[0];
    private OneOffEntry[] toRollback = new OneOffEntry[0];

    /**
     * Creates an output with nothing sorted yet.
     */
    public ConflictOutput()
    {
    }

    /**
     * Sorts the patches with no installed patch to roll back.
     */
    public void update(PrereqSet patches, PrereqSet conflicting, PrereqSet notNeededSet)
    {
        update(patches, conflicting, notNeededSet, new PrereqSet());
    }

    /**
     * Sorts the patches: those of the first set that are not in the third can go now, the third
     * set is not needed and the fourth must be rolled back. Conflicting patches fail the result.
     */
    public void update(PrereqSet patches, PrereqSet conflicting, PrereqSet notNeededSet,
                       PrereqSet rollbackSet)
    {
        PrereqSet ready = new PrereqSet(patches.getAllElements()).delete(notNeededSet);
        canGoNow = ready.getAllElements();
        notNeeded = notNeededSet.getAllElements();
        toRollback = rollbackSet.getAllElements();
        setResult(ExecuteStatus.PASSED);
        for (int i = 0; i < conflicting.size(); i++)
        {
            OneOffEntry e = conflicting.getElement(i);
            fail("Patch " + (e == null ? null : e.getID()) + " conflicts.");
        }
    }

    /**
     * Returns the patches that can be applied now.
     */
    public OneOffEntry[] getListOfPatchesThatCanGoNow()
    {
        return canGoNow;
    }

    /**
     * Returns the patches that need not be applied.
     */
    public OneOffEntry[] getListOfPatchesNotNeeded()
    {
        return notNeeded;
    }

    /**
     * Returns the installed patches that need to be rolled back.
     */
    public OneOffEntry[] getListOfPatchesThatNeedToBeRollback()
    {
        return toRollback;
    }
}
