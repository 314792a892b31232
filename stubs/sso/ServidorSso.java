/*
 * Stand-in for the system's SSO server and user service, for tests and tries only: it answers
 * token/validar on localhost:8447, and permisos/porToken and usuario/porToken/ on localhost:8443,
 * over HTTPS (stubs/localhost.p12), from a users file with a line "token user perm1,perm2" each.
 * Run: java stubs/sso/ServidorSso.java stubs/usuarios.txt
 */
package sso;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ServidorSso {

    private static final char[] CLAVE = "secreto".toCharArray();

    public static void main(String[] args) throws Exception {
        iniciar(Paths.get(args[0]));
    }

    public static void iniciar(Path usuarios) throws Exception {
        KeyStore almacen = KeyStore.getInstance("PKCS12");
        try (InputStream entrada = Files.newInputStream(usuarios.resolveSibling("localhost.p12"))) {
            almacen.load(entrada, CLAVE);
        }
        KeyManagerFactory claves = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        claves.init(almacen, CLAVE);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(claves.getKeyManagers(), null, null);
        for (int puerto : new int[]{8447, 8443}) {
            HttpsServer servidor = HttpsServer.create(new InetSocketAddress("localhost", puerto), 0);
            servidor.setHttpsConfigurator(new HttpsConfigurator(tls));
            servidor.createContext("/", intercambio -> responder(intercambio, usuarios));
            servidor.start();
        }
    }

    private static void responder(HttpExchange intercambio, Path usuarios) throws IOException {
        String token = intercambio.getRequestHeaders().getFirst("Authorization");
        String ruta = intercambio.getRequestURI().getPath();
        String cuerpo = null;
        int estado = 401;
        for (String linea : Files.readAllLines(usuarios)) {
            String[] campos = linea.trim().split("\\s+");
            if (campos.length == 3 && campos[0].equals(token)) {
                estado = 200;
                if (ruta.equals("/token/validar")) {
                    cuerpo = campos[1];
                } else if (ruta.equals("/usuario/porToken/")) {
                    cuerpo = "{\"nombreUsuario\":\"" + campos[1] + "\"}";
                } else if (ruta.equals("/permisos/porToken")) {
                    cuerpo = Arrays.stream(campos[2].split(","))
                            .map(permiso -> "{\"nombrePermiso\":\"" + permiso + "\"}")
                            .collect(Collectors.joining(",", "{\"elementos\":[", "]}"));
                } else {
                    estado = 404;
                }
            }
        }
        byte[] bytes = cuerpo == null ? new byte[0] : cuerpo.getBytes(StandardCharsets.UTF_8);
        intercambio.getResponseHeaders().set("Content-Type", cuerpo != null && cuerpo.startsWith("{")
                ? "application/json" : "text/plain");
        intercambio.sendResponseHeaders(estado, bytes.length == 0 ? -1 : bytes.length);
        intercambio.getResponseBody().write(bytes);
        intercambio.close();
    }
}
