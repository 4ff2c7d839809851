/* Stand-in for the Huawei HMS agent's ConnectHandler (the HMS SDK is not served): told how connecting to
   HMS ended; 0 means connected. */
package bom.hzxmkuar.pzhiboplay.push.hua_wei.agent.common.handler;

public interface ConnectHandler {

    void onConnect(int retCode);
}
