// Stand-in for RangersAppLog's encryptor kind contract.
package com.bytedance.applog.encryptor;

public interface IEncryptorType {
    String encryptorType();
}
