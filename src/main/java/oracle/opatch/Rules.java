/*
 * The decisions a patch session takes from the options it was started with: whether to go on,
 * prompt or stop, what to print, whether to lock the home or run make, and in which order the
 * nodes of a cluster are patched.
 */
package oracle.opatch;

import java.io.File;
import java.util.NoSuchElementException;

import oracle.opatch.Rac.RacType;

/**
 * Static rules read from the session options held by {@link OPatchEnv}.
 */
public class Rules
{
    /**
     * Order in which the nodes of a cluster are patched.
     */
    public enum RacPatchOrder
    {
        /** Only the local node. */
        LOCAL,
        /** Every node at once, with the whole cluster down. */
        ALL_NODES,
        /** One node after another, the others staying up. */
        ROLLING,
        /** The nodes in two groups, so the cluster is down only while the groups are switched. */
        MIN_DOWN_TIME
    }

    /**
     * Returns true when a conflict with installed patches should be put to the user, that is
     * unless the session was told to force its way.
     */
    public static boolean shouldPromptInCaseOfConflict()
    {
        return !OPatchEnv.isForce();
    }

    /**
     * Returns true when the session should go on after a pre or post script failed: only when it
     * was told to force its way.
     *
     * @param error what failed, as shown to the user
     */
    public static boolean shouldContinueInCaseOfPrePostError(String error)
    {
        if (!OPatchEnv.isForce())
        {
            System.out.println("Stopping after the script error: " + error);
        }
        return OPatchEnv.isForce();
    }

    /**
     * Reading the inventory is always allowed.
     */
    public static boolean OUIRead_continue()
    {
        return true;
    }

    /**
     * Writing the inventory is allowed when the session is not a report and may change the
     * inventory.
     */
    public static boolean OUIWrite_continue()
    {
        return !OPatchEnv.isReport() && OPatchEnv.isInvmod();
    }

    /**
     * Changing the files of the home is allowed when the session is not a report and may change
     * the system.
     */
    public static boolean SystemWrite_continue()
    {
        return !OPatchEnv.isReport() && OPatchEnv.isSysmod();
    }

    /**
     * Reading the files of the home is always allowed.
     */
    public static boolean SystemRead_continue()
    {
        return true;
    }

    /**
     * Listing the homes is asked for by the "all" option.
     */
    public static boolean printHomes(boolean all, boolean product, boolean match, boolean patch,
                                     boolean detail)
    {
        return all;
    }

    /**
     * Every product is listed in a detailed listing that is not limited to patches.
     */
    public static boolean printAllProducts(boolean all, boolean product, boolean match,
                                           boolean patch, boolean detail)
    {
        return !patch && detail;
    }

    /**
     * The top-level products are listed unless the listing is limited to patches.
     */
    public static boolean printTopLevelProducts(boolean all, boolean product, boolean match,
                                                boolean patch, boolean detail)
    {
        return !patch;
    }

    /**
     * The one-off patches are always listed.
     */
    public static boolean printOneOffs(boolean all, boolean product, boolean match, boolean patch,
                                       boolean detail)
    {
        return true;
    }

    /**
     * Details are listed when asked for.
     */
    public static boolean printDetails(boolean all, boolean product, boolean match, boolean patch,
                                       boolean detail)
    {
        return detail;
    }

    /**
     * The products a patch matches are listed when asked for.
     */
    public static boolean printMatchedProducts(boolean all, boolean product, boolean match,
                                               boolean patch, boolean detail)
    {
        return match;
    }

    /**
     * The user is asked to shut down and start up the instances only when the patch needs it and
     * the session may change the system.
     *
     * @param shutdown whether the patch needs the instances shut down
     * @param sysmod whether the session may change the system
     */
    public static boolean shouldPromptForShutdownStartup(boolean shutdown, boolean sysmod)
    {
        return shutdown && sysmod;
    }

    /**
     * The home is locked when the session may change the inventory, and also when the home has an
     * inventory, so that a read-only session is not disturbed. A home that is not known yet is
     * locked too.
     */
    public static boolean shouldLock()
    {
        if (OPatchEnv.isInvmod())
        {
            return true;
        }
        try
        {
            return new File(OracleHomeInventory.getCompsXMLLocation(OPatchEnv.getOracleHome()))
                .exists();
        }
        catch (NoSuchElementException e)
        {
            return true;
        }
    }

    /**
     * make is run when the files of the home may be changed.
     */
    public static boolean shouldRunMake()
    {
        return SystemWrite_continue();
    }

    /**
     * The cluster file is written when the session was asked to write it.
     */
    public static boolean shouldCreateRacFile()
    {
        return OPatchEnv.isCreateRacFile();
    }

    /**
     * Chooses the order in which the nodes are patched. A home outside a cluster of several nodes,
     * or a session limited to the local node, patches the local node. Otherwise the order asked
     * for wins: all nodes, then minimum down time (which needs the user, so not in a silent
     * session), then rolling; all nodes is the default.
     */
    public static RacPatchOrder getRacPatchOrder(RacType racType, boolean local, boolean rolling,
                                                 boolean minDownTime, boolean allNodes,
                                                 boolean silent)
    {
        if (racType != RacType.MULTIPLE_NODE || local)
        {
            return RacPatchOrder.LOCAL;
        }
        if (allNodes)
        {
            return RacPatchOrder.ALL_NODES;
        }
        if (minDownTime && !silent)
        {
            return RacPatchOrder.MIN_DOWN_TIME;
        }
        if (rolling)
        {
            return RacPatchOrder.ROLLING;
        }
        return RacPatchOrder.ALL_NODES;
    }
}
