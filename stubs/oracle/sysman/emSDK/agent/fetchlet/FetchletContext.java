// Stand-in for the agent SDK's FetchletContext: the agent hands it in, and the post-processor never
// reads it.
package oracle.sysman.emSDK.agent.fetchlet;

public class FetchletContext
{
}
