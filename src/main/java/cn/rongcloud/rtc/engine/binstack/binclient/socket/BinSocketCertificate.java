/*
 * Holds the inputs for a TLS connection: two streams and two passwords. Only the trust stream is
 * used here. getCertificate parses it once as X.509 and caches the result. The client stream and
 * the passwords are only handed back by getters.
 */
package cn.rongcloud.rtc.engine.binstack.binclient.socket;

import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class BinSocketCertificate {
	/*X509*/
	private X509Certificate certificate;
	private InputStream trustKeyStoreInputStream;
	private InputStream clientCerInputStream;

	private String certpwd;
	private String truststorepwd;

	public BinSocketCertificate(InputStream clientCerInputStream, InputStream trustKeyStoreInputStream, String certpwd, String truststorepwd){
		this.clientCerInputStream = clientCerInputStream;
		this.trustKeyStoreInputStream = trustKeyStoreInputStream;
	
		this.certpwd = certpwd;
		this.truststorepwd = truststorepwd;
	}
	
	public X509Certificate getCertificate(){
		try{
			// Parsing happens on the first call only; later calls return the cached object.
			if(certificate == null){
				CertificateFactory cerFactory = CertificateFactory.getInstance("X.509");
				certificate = (X509Certificate)cerFactory.generateCertificate(trustKeyStoreInputStream);
			}
		}catch(Exception ex){
			// On a parse failure the cache stays null, so BinSocket's trust check then rejects the
			// server.
			return null;
		}
		return certificate;
	}

	public String getCertpwd() {
		return certpwd;
	}

	public InputStream getClientCerInputStream() {
		return clientCerInputStream;
	}

	public InputStream getTrustKeyStoreInputStream() {
		return trustKeyStoreInputStream;
	}

	public String getTruststorepwd() {
		return truststorepwd;
	}

}
