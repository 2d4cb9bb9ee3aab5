// Stand-in for io.branch.referral.BranchError (Branch SDK).
package io.branch.referral;

/**
 * Empty here; the SDK's error carries a message and an error code.
 */
public class BranchError {
}
