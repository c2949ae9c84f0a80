// Stand-in for the agent SDK's TargetID: the agent hands it in, and the post-processor never reads it.
package oracle.sysman.emSDK.agent;

public class TargetID
{
}
